/*
 * Stand-in for China Telecom's payment SDK (cn.egame.terminal.paysdk), which no registry serves.
 * It bills nothing: a purchase is answered with payFailed unless a test has called setNextAnswer,
 * and the listener gets back the parameters it was asked with.
 */
package cn.egame.terminal.paysdk;

import android.app.Activity;

import java.util.Map;

public class EgamePay {
	public static final int SUCCESS = 0;
	public static final int FAILED = 1;
	public static final int CANCEL = 2;

	private static int nextAnswer = FAILED;

	/** For tests: the answer to the next purchase. */
	public static void setNextAnswer(int answer) {
		nextAnswer = answer;
	}

	public static void init(Activity activity) {
	}

	public static void pay(Activity activity, Map<String, String> params, EgamePayListener listener) {
		int answer = nextAnswer;
		nextAnswer = FAILED;
		if (answer == SUCCESS) {
			listener.paySuccess(params);
		} else if (answer == CANCEL) {
			listener.payCancel(params);
		} else {
			listener.payFailed(params, -1);
		}
	}
}
