/*
 * Stand-in for the Weibo share SDK (com.sina.weibo.sdk), which no registry serves: the image of a share.
 */
package com.sina.weibo.sdk.api;

import android.graphics.Bitmap;

public class ImageObject {
	public Bitmap image;

	public void setImageObject(Bitmap bitmap) {
		image = bitmap;
	}
}
