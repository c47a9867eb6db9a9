package com.ZalreNix.lib;

import android.content.Context;
import android.view.KeyEvent;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

/**
 * The edit dialog's text field. Back ends the edit as the Done key does, but reports the
 * done-key flag as false.
 */
public class ZalreNixEditText extends EditText {
	
	public ZalreNixEditText(Context pContext) {
		super(pContext);
	}
	
	@Override
	public boolean onKeyPreIme(int keyCode, KeyEvent event) {
		// Seen before the soft keyboard takes Back to hide itself.
		if(keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP) {
			// The false flag reaches the engine as the done-key value, as in
			// nativeEditDidEnd[secret, false].
			ZalreNixEditDialog.getCurrentDialog().UpdateIBValue( false );
			// Hides the keyboard first, while the field still has the window token that dismiss
			// removes.
			InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
			imm.hideSoftInputFromWindow(getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
			ZalreNixEditDialog.getCurrentDialog().dismiss();
			ZalreNixActivity.handleEditDidEnd();
			// Consuming Back keeps the keyboard and the dialog from handling it again.
			return true;
		}
		return super.onKeyPreIme(keyCode, event);
	}
}
