package com.ZalreNix.lib;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.ImageView;

/**
 * Full-screen dialog that shows the startup image over a solid background colour until
 * ZalreNixActivity.hideStartupDlg() dismisses it.
 */
public class ZalreNixStartupDialog extends Dialog {
	
	public ZalreNixStartupDialog(Context pContext, int pBgClr, boolean pStretch) {
		// A full-screen theme with no title bar, so the layout covers the whole screen.
		super(pContext, android.R.style.Theme_NoTitleBar_Fullscreen);
		
		FrameLayout layout = new FrameLayout(pContext);
		// This colour shows wherever the unstretched image leaves the screen uncovered.
		layout.setBackgroundColor(pBgClr);
		
		ImageView image = new ImageView(pContext);
		// The activity instance must already exist, because it supplies the image resource id.
		image.setImageResource(ZalreNixActivity.getInstance().getStartupImgId());
		if(pStretch) {
			// Stretched over the whole screen
			image.setScaleType(ImageView.ScaleType.FIT_XY);
			layout.addView(image, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
		} else {
			// Centred at its own size
			layout.addView(image, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
		}
		
		setContentView(layout);
	}
}
