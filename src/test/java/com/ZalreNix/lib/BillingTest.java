/*
 * Robolectric tests of ZalreNixBillingCore and the operator billing it uses. They check that
 * nothing is routed without a billing object and that calls reach a recorded one in a set order.
 * They also cover building a string from pieces, the engine results and toasts from three operator
 * SDK doubles for unanswered, paid and cancelled purchases, when the exit dialog appears, and how
 * activity destroy ends payment.
 */
package com.ZalreNix.lib;

import static android.os.Looper.getMainLooper;
import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;

import cn.cmgame.billing.api.GameInterface;
import cn.egame.terminal.paysdk.EgamePay;
import com.unicom.dcLoader.Utils;
import com.welvedex.DayDayHero.uc.MainActivity;
import com.welvedex.DayDayHero.uc.Start;

import engine.Engine;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class BillingTest {

	private static void initPayTerm() {
		// Billing type 4 with the arguments a0 to a4 and sandbox on. Idling the main looper runs
		// the work that the core posts there.
		ZalreNixBillingCore.initPayTerm(4, "a0", "a1", "a2", "a3", "a4", true);
		shadowOf(getMainLooper()).idle();
	}

	@Test
	public void coreRoutesToTheBillingObjectOnlyWhenThereIsOne() throws Exception {
		Start.launch("46000");
		Recorder billing = new Recorder("fake");
		// With no billing object the purchase must go nowhere, and the core must be left without
		// one.
		ZalreNixComponents.getInstance().setBillingObject(null);
		initPayTerm();
		ZalreNixBillingCore.addProduct("gem", "Gems", "Ten gems", "6.00", 6f);
		ZalreNixBillingCore.tryPurchase("gem", "p");
		assertNull(ZalreNixBillingCore.getCore().getBillingObject());

		ZalreNixComponents.getInstance().setBillingObject(billing);
		ZalreNixBillingCore.initPayTerm(4, "a0", "a1", "a2", "a3", "a4", true);
		ZalreNixBillingCore.addProduct("gem", "Gems", "Ten gems", "6.00", 6f);
		ZalreNixBillingCore.queryProducts("gem,coin");
		ZalreNixBillingCore.tryPurchase("gem", "p");
		shadowOf(getMainLooper()).idle();

		// addProduct is recorded before initPayment even though it was called after it. It reaches
		// the backend at once, while initPayment, queryProducts and tryPurchase run later on the
		// main looper, in call order.
		assertEquals(asList("addProduct[gem, Gems, Ten gems, 6.00, 6.0]", "initPayment[a0, a1, a2, a3, a4, true]",
				"queryProducts[gem,coin]", "tryPurchase[gem, p]"), billing.calls);
		// getBillingType gives back the type number that was passed to initPayTerm.
		assertEquals(4, ZalreNixBillingCore.getCore().getBillingType());
	}

	@Test
	public void stringIsBuiltFromPieces() {
		ZalreNixBillingCore.startNewString("receipt");
		ZalreNixBillingCore.appendNewString("ab");
		ZalreNixBillingCore.appendNewString("cd");
		// The pieces build up and are stored under "receipt" when endNewString runs. After
		// removeString, getString answers "".
		ZalreNixBillingCore.endNewString();
		assertEquals("abcd", ZalreNixBillingCore.getCore().getString("receipt"));
		ZalreNixBillingCore.getCore().removeString("receipt");
		assertEquals("", ZalreNixBillingCore.getCore().getString("receipt"));
	}

	/** Buys unanswered (not paid), then after pay, then after cancel; each step's engine calls and new toast. */
	private static List<String> buy(String sim, Runnable pay, Runnable cancel) throws Exception {
		Start.launch(sim);
		initPayTerm();
		ZalreNixBillingCore.addProduct("gem", "Gems", "Ten gems", "6.00", 6f);
		List<String> seen = new ArrayList<String>();
		// The first answer changes nothing, so that attempt uses the double's default outcome. pay
		// and cancel set the next outcome before their attempt.
		for (Runnable answer : new Runnable[] {() -> {}, pay, cancel}) {
			// Counting toasts first tells a new toast from an old one. null means this step showed
			// none.
			int toasts = ShadowToast.shownToastCount();
			answer.run();
			ZalreNixBillingCore.tryPurchase("gem", "");
			shadowOf(getMainLooper()).idle();
			seen.add(Engine.calls.toString());
			seen.add(ShadowToast.shownToastCount() > toasts ? ShadowToast.getTextOfLatestToast() : null);
			// Cleared so that each step records only its own engine calls.
			Engine.calls.clear();
		}
		return seen;
	}

	@Test
	public void chinaMobilePurchase() throws Exception {
		// In each step the first argument is 4, and the second is 1, 0 and 2 for unanswered, paid
		// and cancelled. This operator shows no toasts.
		assertEquals(asList("[nativeSetPurchaseResult[4, 1, , ]]", null, "[nativeSetPurchaseResult[4, 0, , ]]", null,
				"[nativeSetPurchaseResult[4, 2, , ]]", null),
				buy("46000", () -> GameInterface.setNextResult(1), () -> GameInterface.setNextResult(3)));
	}

	@Test
	public void chinaTelecomPurchase() throws Exception {
		// Same result codes, but the unanswered and cancelled steps each show a toast and the paid
		// step does not.
		assertEquals(asList("[nativeSetPurchaseResult[4, 1, , ]]", "支付失败：-1", "[nativeSetPurchaseResult[4, 0, , ]]", null,
				"[nativeSetPurchaseResult[4, 2, , ]]", "支付操作被取消。"),
				buy("46003", () -> EgamePay.setNextAnswer(EgamePay.SUCCESS), () -> EgamePay.setNextAnswer(EgamePay.CANCEL)));
	}

	@Test
	public void chinaUnicomPurchase() throws Exception {
		// Same result codes and the same toast pattern as the telecom case, with different toast
		// texts.
		assertEquals(asList("[nativeSetPurchaseResult[4, 1, , ]]", "支付失败", "[nativeSetPurchaseResult[4, 0, , ]]", null,
				"[nativeSetPurchaseResult[4, 2, , ]]", "支付操作被取消"),
				buy("46001", () -> Utils.getInstances().setNextFlag(9), () -> Utils.getInstances().setNextFlag(3)));
	}

	@Test
	public void exitDialogOnlyWithChinaMobileBilling() throws Exception {
		Start.launch("46001");
		initPayTerm();
		// With launch code 46001, showExit returns 0. Below, with 46000, it returns 1 and shows a
		// dialog.
		assertEquals(0, ZalreNixActivity.showExit());

		for (int button : new int[] {DialogInterface.BUTTON_NEGATIVE, DialogInterface.BUTTON_POSITIVE}) {
			MainActivity activity = Start.launch("46000").get();
			initPayTerm();
			assertEquals(1, ZalreNixActivity.showExit());
			AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
			assertTrue(dialog.isShowing());
			dialog.getButton(button).performClick();
			shadowOf(getMainLooper()).idle();
			// Negative keeps the activity running, and positive finishes it.
			assertEquals(button == DialogInterface.BUTTON_POSITIVE, activity.isFinishing());
		}
	}

	@Test
	public void destroyEndsPayment() throws Exception {
		ActivityController<MainActivity> controller = Start.launch("46000");
		Recorder billing = new Recorder("fake");
		ZalreNixComponents.getInstance().setBillingObject(billing);
		initPayTerm();
		// Pause, stop and destroy end with destroyPayment and drop the core's billing object.
		controller.pause().stop().destroy();
		assertEquals("destroyPayment[]", billing.calls.get(billing.calls.size() - 1));
		assertNull(ZalreNixBillingCore.getCore().getBillingObject());
	}
}
