/*
 * Stand-in for the Weibo share SDK (com.sina.weibo.sdk), which no registry serves: the request that carries a WeiboMessage.
 */
package com.sina.weibo.sdk.api.share;

import com.sina.weibo.sdk.api.WeiboMessage;

public class SendMessageToWeiboRequest {
	public String transaction;
	public WeiboMessage message;
}
