/*
 * Robolectric tests of the activity's dialogs: the startup image shown at launch and hidden on
 * request, the message box whose buttons report to the engine, and the edit dialog ending on Done
 * and on Back. The last test checks that the audio singleton is rebuilt after the activity is
 * destroyed.
 */
package com.ZalreNix.lib;

import static android.os.Looper.getMainLooper;
import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.InputFilter;
import android.text.InputType;
import android.view.KeyEvent;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.welvedex.DayDayHero.uc.MainActivity;
import com.welvedex.DayDayHero.uc.R;
import com.welvedex.DayDayHero.uc.Start;

import engine.Engine;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class DialogTest {

	private static ImageView image(Dialog dialog) {
		// Takes the FrameLayout from the dialog's content view, checks that its background is
		// black, and returns its first child as the image.
		FrameLayout layout = (FrameLayout) ((ViewGroup) dialog.findViewById(android.R.id.content)).getChildAt(0);
		assertEquals(Color.BLACK, ((ColorDrawable) layout.getBackground()).getColor());
		return (ImageView) layout.getChildAt(0);
	}

	@Test
	public void startupImageShowsUntilHidden() throws Exception {
		MainActivity activity = Start.launch("46000").get();
		// Launching shows the startup dialog, so it is the latest dialog.
		Dialog startup = ShadowDialog.getLatestDialog();
		ImageView image = image(startup);
		assertEquals(R.drawable.startup, shadowOf(image.getDrawable()).getCreatedFromResId());
		// The launch uses the non-stretched layout, and the stretched one is built directly to
		// check FIT_XY.
		assertEquals(ViewGroup.LayoutParams.WRAP_CONTENT, image.getLayoutParams().width);
		assertEquals(ImageView.ScaleType.FIT_XY, image(new ZalreNixStartupDialog(activity, Color.BLACK, true)).getScaleType());

		// Back leaves the dialog showing. Only hideStartupDlg, once the looper runs, dismisses it.
		startup.onBackPressed();
		assertTrue(startup.isShowing());
		ZalreNixActivity.hideStartupDlg();
		shadowOf(getMainLooper()).idle();
		assertFalse(startup.isShowing());
	}

	@Test
	public void messageBoxButtonsReachTheEngine() throws Exception {
		Start.launch("46000");
		// Positive then negative, which reaches the engine as button index 0 and then 1.
		for (int button : new int[] {DialogInterface.BUTTON_POSITIVE, DialogInterface.BUTTON_NEGATIVE}) {
			ZalreNixActivity.showMessageBox("Title", "Message", "OK", "Cancel");
			shadowOf(getMainLooper()).idle();
			AlertDialog box = ShadowAlertDialog.getLatestAlertDialog();
			assertEquals("Title", shadowOf(box).getTitle());
			assertEquals("Message", shadowOf(box).getMessage());
			assertEquals("Cancel", box.getButton(DialogInterface.BUTTON_NEGATIVE).getText());
			// Back is ignored, so a button click is the only way to close the box.
			box.onBackPressed();
			assertTrue(box.isShowing());
			box.getButton(button).performClick();
			shadowOf(getMainLooper()).idle();
		}
		assertEquals(asList("nativeMsgBtn[0]", "nativeMsgBtn[1]"), Engine.calls);
	}

	private static EditText showEditDlg(int kbType, int password) {
		// Text "abc", hint "name", max length 8. The last four arguments are not checked here.
		ZalreNixActivity.showEditDlg("abc", "name", kbType, password, 8, 10, 20, 30);
		shadowOf(getMainLooper()).idle();
		return ZalreNixEditDialog.getCurrentDialog().getInputEdit();
	}

	@Test
	public void editDialogEndsOnDoneAndOnBack() throws Exception {
		Start.launch("46000");
		EditText edit = showEditDlg(1, 0);
		assertEquals("abc", edit.getText().toString());
		assertEquals("name", edit.getHint().toString());
		// Keyboard type 1 gives signed decimal number input.
		assertEquals(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL | InputType.TYPE_NUMBER_FLAG_SIGNED,
				edit.getInputType());
		assertEquals(8, ((InputFilter.LengthFilter) edit.getFilters()[0]).getMax());
		edit.setText("123");
		// Action id 6 is EditorInfo.IME_ACTION_DONE.
		edit.onEditorAction(6);
		shadowOf(getMainLooper()).idle();
		assertFalse(ZalreNixEditDialog.getCurrentDialog().isShowing());

		edit = showEditDlg(0, 1);
		assertEquals(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD, edit.getInputType());
		edit.setText("secret");
		// Back on key-up, sent before the IME, goes through ZalreNixEditText.onKeyPreIme.
		edit.dispatchKeyEventPreIme(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
		shadowOf(getMainLooper()).idle();
		assertFalse(ZalreNixEditDialog.getCurrentDialog().isShowing());

		// Done reports true and Back reports false, each with the field's text at that moment.
		assertEquals(asList("nativeEditDidEnd[123, true]", "nativeEditDidEnd[secret, false]"), Engine.calls);
	}

	@Test
	public void lifecycleRunsAndAudioIsRebuiltAfterDestroy() throws Exception {
		ActivityController<MainActivity> controller = Start.launch("46000");
		ZalreNixAudio audio = ZalreNixAudio.getInstance();
		// Destroying the activity releases the audio singleton, so the next launch builds a new
		// one.
		controller.pause().resume().pause().stop().destroy();
		Start.launch("46000");
		assertNotSame(audio, ZalreNixAudio.getInstance());
	}
}
