/*
 * Part of the native engine stand-in: takes ZalreNixActivity's natives and records them in Engine.
 */
package engine;

import com.ZalreNix.lib.ZalreNixActivity;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(ZalreNixActivity.class)
public class ShadowZalreNixActivity extends ShadowNativeActivity {
	@Implementation
	protected static void nativeMsgBtn(int index) {
		Engine.record("nativeMsgBtn", index);
	}

	@Implementation
	protected static void nativeEditDidEnd(String inputValue, boolean doneKey) {
		Engine.record("nativeEditDidEnd", inputValue, doneKey);
	}
}
