/*
 * Stand-in for China Mobile's game billing SDK (cn.cmgame.billing.api), which no registry serves.
 * It bills nothing: a purchase is answered as not paid (result 2) unless a test has called
 * setNextResult, and exit shows a plain confirm dialog.
 */
package cn.cmgame.billing.api;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;

public class GameInterface {
	public interface IPayCallback {
		void onResult(int resultCode, String billingIndex, Object obj);
	}

	public interface GameExitCallback {
		void onConfirmExit();

		void onCancelExit();
	}

	private static int nextResult = 2;

	/** For tests: the answer to the next purchase (1 paid, 2 failed, other cancelled). */
	public static void setNextResult(int result) {
		nextResult = result;
	}

	public static void initializeApp(Activity activity) {
	}

	public static void doBilling(Activity activity, boolean useSms, boolean repeated, String billingIndex,
			String cpParam, IPayCallback callback) {
		int result = nextResult;
		nextResult = 2;
		callback.onResult(result, billingIndex, null);
	}

	public static void exit(Activity activity, final GameExitCallback callback) {
		new AlertDialog.Builder(activity)
				.setMessage("Exit the game?")
				.setPositiveButton("Exit", new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						callback.onConfirmExit();
					}
				})
				.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						callback.onCancelExit();
					}
				})
				.show();
	}
}
