/*
 * Stand-in for the Weibo share SDK (com.sina.weibo.sdk), which no registry serves: the request that carries a WeiboMultiMessage.
 */
package com.sina.weibo.sdk.api.share;

import com.sina.weibo.sdk.api.WeiboMultiMessage;

public class SendMultiMessageToWeiboRequest {
	public String transaction;
	public WeiboMultiMessage multiMessage;
}
