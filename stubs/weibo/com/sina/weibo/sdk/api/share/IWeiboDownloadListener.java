/*
 * Stand-in for the Weibo share SDK (com.sina.weibo.sdk), which no registry serves: told when the user declines to download the client.
 */
package com.sina.weibo.sdk.api.share;

public interface IWeiboDownloadListener {
	void onCancel();
}
