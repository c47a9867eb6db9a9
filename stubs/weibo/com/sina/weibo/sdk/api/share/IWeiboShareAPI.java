/*
 * Stand-in for the Weibo share SDK (com.sina.weibo.sdk), which no registry serves: the share API.
 */
package com.sina.weibo.sdk.api.share;

import com.sina.weibo.sdk.exception.WeiboShareException;

public interface IWeiboShareAPI {
	boolean isWeiboAppInstalled();

	void registerWeiboDownloadListener(IWeiboDownloadListener listener);

	boolean registerApp();

	boolean checkEnvironment(boolean showDownloadDialog) throws WeiboShareException;

	boolean isWeiboAppSupportAPI();

	int getWeiboAppSupportAPI();

	boolean sendRequest(SendMessageToWeiboRequest request);

	boolean sendRequest(SendMultiMessageToWeiboRequest request);
}
