/*
 * Stand-in for the Weibo share SDK (com.sina.weibo.sdk), which no registry serves: makes the share API, which answers from the device: the client
 * counts as installed when package com.sina.weibo is, its API level is that package's version code,
 * and a request starts the client with the message's text and image.
 */
package com.sina.weibo.sdk.api.share;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.sina.weibo.sdk.api.ImageObject;
import com.sina.weibo.sdk.api.TextObject;
import com.sina.weibo.sdk.exception.WeiboShareException;

public class WeiboShareSDK {
	public static final String CLIENT_PACKAGE = "com.sina.weibo";

	public static IWeiboShareAPI createWeiboAPI(Context context, String appKey) {
		return new ShareAPI(context);
	}

	private static class ShareAPI implements IWeiboShareAPI {
		private final Context context;
		IWeiboDownloadListener downloadListener;

		ShareAPI(Context context) {
			this.context = context;
		}

		private PackageInfo client() {
			try {
				return context.getPackageManager().getPackageInfo(CLIENT_PACKAGE, 0);
			} catch (PackageManager.NameNotFoundException e) {
				return null;
			}
		}

		public boolean isWeiboAppInstalled() {
			return client() != null;
		}

		public void registerWeiboDownloadListener(IWeiboDownloadListener listener) {
			downloadListener = listener;
		}

		public boolean registerApp() {
			return isWeiboAppInstalled();
		}

		public boolean checkEnvironment(boolean showDownloadDialog) throws WeiboShareException {
			if (!isWeiboAppInstalled()) {
				throw new WeiboShareException("Weibo client is not installed");
			}
			return true;
		}

		public boolean isWeiboAppSupportAPI() {
			return getWeiboAppSupportAPI() > 0;
		}

		public int getWeiboAppSupportAPI() {
			PackageInfo info = client();
			return info == null ? 0 : info.versionCode;
		}

		public boolean sendRequest(SendMessageToWeiboRequest request) {
			return send(request.message.mediaObject, null);
		}

		public boolean sendRequest(SendMultiMessageToWeiboRequest request) {
			return send(request.multiMessage.textObject, request.multiMessage.imageObject);
		}

		private boolean send(TextObject text, ImageObject image) {
			Intent intent = new Intent(Intent.ACTION_SEND);
			intent.setPackage(CLIENT_PACKAGE);
			intent.setType(image == null ? "text/plain" : "image/*");
			intent.putExtra(Intent.EXTRA_TEXT, text.text);
			if (image != null) {
				intent.putExtra("image", image.image);
			}
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			context.startActivity(intent);
			return true;
		}
	}
}
