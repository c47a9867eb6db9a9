/*
 * Stand-in for China Unicom's payment SDK: its resource class, whose layout id
 * ZalreNixActivity takes as the default bundle string id.
 */
package com.unicom.dcLoader;

public final class R {
	public static final class layout {
		public static final int activity_main = 0x7f030001;
	}
}
