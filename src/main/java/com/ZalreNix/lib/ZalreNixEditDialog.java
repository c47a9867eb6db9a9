/*
 * Fullscreen translucent dialog holding one single-line text field for text entry. The constructor
 * records text, hint, keyboard type, password flag, length limit and margins, and registers itself
 * as the static current dialog; onCreate builds the layout and applies those settings. When the
 * IME reports Done, the text and a done flag are copied into static fields, the keyboard is
 * hidden, the dialog is dismissed and the activity is told that editing ended. Callbacks reach the
 * field through the static current dialog rather than the enclosing instance.
 */
package com.ZalreNix.lib;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.InputType;
import android.view.KeyEvent;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

public class ZalreNixEditDialog extends Dialog {
	/**
	 * Points at the most recently constructed dialog; it is set in the constructor and not cleared
	 * here, and the Done and keyboard callbacks act on whatever it holds.
	 */
	private static ZalreNixEditDialog mDialog= null;
	public static ZalreNixEditDialog getCurrentDialog() { return mDialog; }

	/**
	 * Static results read after editing: the last copied text, and whether it came from the Done
	 * action.
	 */
	public static String mInputBoxValue;
	public static boolean mDoneKey = false;
	private final String mTextValue;
	private final String mHint;
	private final int mKbType;
	private final int mPassword;
	private final int mMaxLength;
	private final int mLeft;
	private final int mTop;
	private final int mRight;
	private EditText mInputEditText;
    
	public EditText getInputEdit() { return mInputEditText; }
	
	public ZalreNixEditDialog(Context pContext, String pTextValue, String pHint, int pKbType, int pPassword, int pMaxLength, int pLeft, int pTop, int pRight) {
		super(pContext, android.R.style.Theme_Translucent_NoTitleBar_Fullscreen);
		this.mTextValue= pTextValue;
		this.mHint= pHint;
		this.mKbType= pKbType;
		this.mPassword= pPassword;
		this.mMaxLength= pMaxLength;
		this.mLeft= pLeft;
		this.mTop= pTop;
		this.mRight= pRight;
		mDialog= this;
	}

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Semi-transparent black background
        getWindow().setBackgroundDrawable(new ColorDrawable(0x80000000));
        
        LinearLayout layoutGroup = new LinearLayout(getContext());
    	layoutGroup.setOrientation(LinearLayout.VERTICAL);
        {
            LinearLayout.LayoutParams layoutParam = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.FILL_PARENT);
            mInputEditText = new ZalreNixEditText(getContext());
            {
                LinearLayout.LayoutParams theParam = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                // The caller's left, top and right values become margins in pixels, placing the
                // field within the full-screen layout.
                theParam.topMargin = mTop;
                theParam.leftMargin = mLeft;
                theParam.rightMargin = mRight;
                layoutGroup.addView(mInputEditText, theParam);
            }
            mInputEditText.requestFocus();
            
            // The keyboard request is deferred by 200 ms instead of made at once, when the field
            // may not yet be attached to a shown window.
            mInputEditText.postDelayed(new Runnable() {
    			@Override
    			public void run() {
    				InputMethodManager imm = (InputMethodManager) ZalreNixActivity.getInstance().getSystemService(Context.INPUT_METHOD_SERVICE);
    				imm.showSoftInput(ZalreNixEditDialog.getCurrentDialog().getInputEdit(), 0);
    			}
            }, 200);

            mInputEditText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
				@Override
				public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {		
					if(actionId == EditorInfo.IME_ACTION_DONE) {
						ZalreNixEditDialog.getCurrentDialog().UpdateIBValue( true );
						// Hiding, dismissing and notifying are posted to the UI thread in that
						// order, after the value has been captured, so handleEditDidEnd sees the
						// final text.
						ZalreNixActivity.getInstance().runOnUiThread(new Runnable(){
			            	@Override
							public void run() {
								InputMethodManager imm = (InputMethodManager) ZalreNixActivity.getInstance().getSystemService(Context.INPUT_METHOD_SERVICE);
								imm.hideSoftInputFromWindow(ZalreNixEditDialog.getCurrentDialog().getInputEdit().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
				    			ZalreNixEditDialog.getCurrentDialog().dismiss();
				    			ZalreNixActivity.handleEditDidEnd();
							}});
					}
					// Returning false lets the editor's default handling continue for every
					// action, including Done.
					return false;
				}
			});

            setContentView(layoutGroup, layoutParam);
    	}
    	
        {	// Set full screen
        	getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
        
        mInputEditText.setText(mTextValue);
        mInputEditText.setHint(mHint);
        
        mInputEditText.setSingleLine();
        mInputEditText.setTextSize(16);

        {
        	// ORs in the no-extract flag while keeping the existing options, so landscape
        	// keyboards do not cover the dialog with a fullscreen editor.
        	int nLastSetValue= mInputEditText.getImeOptions();
        	mInputEditText.setImeOptions(EditorInfo.IME_FLAG_NO_EXTRACT_UI|nLastSetValue);
        }
        int inputMode = InputType.TYPE_NULL;
        // Keyboard type codes: 0 and 6 give plain text, 1 and 2 signed decimal numbers, 3 a URI, 4
        // a phone pad and 5 email; any other code keeps TYPE_NULL.
        switch (mKbType) {
        case 0:
            inputMode = InputType.TYPE_CLASS_TEXT;
        	break;
        case 6:
            inputMode = InputType.TYPE_CLASS_TEXT;
        	break;
        case 1:
        case 2:
        	inputMode = InputType.TYPE_NUMBER_FLAG_DECIMAL | InputType.TYPE_NUMBER_FLAG_SIGNED | InputType.TYPE_CLASS_NUMBER;
        	break;
        case 3:
        	inputMode = InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_URI;
        	break;
        case 4:
        	inputMode = InputType.TYPE_CLASS_PHONE;
        	break;
        case 5:
        	inputMode = InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS;
        	break;
        }
        // Password mode replaces the keyboard type entirely; for example, type 4 with password 1
        // gives a text password field, not a phone pad.
        if(mPassword == 1)
        {
        	inputMode = InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD;
        }
        mInputEditText.setInputType(inputMode);
        // A limit of zero or below leaves the field unlimited.
        if(mMaxLength > 0)
        {
        	mInputEditText.setFilters(new InputFilter[]{ new InputFilter.LengthFilter(mMaxLength) });
        }
    }
    
    /**
     * Called with true from the Done action; stores the field's current text even when it is
     * empty.
     */
    public void UpdateIBValue(boolean pDoneKey) {
    	mInputBoxValue= mInputEditText.getText().toString();
		mDoneKey = pDoneKey;
    }
}
