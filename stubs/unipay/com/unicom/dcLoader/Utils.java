/*
 * Stand-in for China Unicom's payment SDK (com.unicom.dcLoader), which no registry serves.
 * It bills nothing: a purchase is answered with flag 2 (failed) unless a test has called
 * setNextFlag, and reports the code it was asked to pay for as the order id.
 */
package com.unicom.dcLoader;

import android.app.Activity;
import android.content.Context;

public class Utils {
	public interface UnipayPayResultListener {
		void PayResult(String orderId, int flag, String desc);
	}

	private static Utils instance = null;

	private int nextFlag = 2;

	public static Utils getInstances() {
		if (instance == null) {
			instance = new Utils();
		}
		return instance;
	}

	/** For tests: the flag of the next purchase (9 paid, 2 failed, 3 cancelled). */
	public void setNextFlag(int flag) {
		nextFlag = flag;
	}

	public void initSDK(Activity activity, int mode) {
	}

	public void pay(Context context, String code, UnipayPayResultListener listener) {
		int flag = nextFlag;
		nextFlag = 2;
		listener.PayResult(code, flag, flag == 9 ? "paid" : "not paid");
	}
}
