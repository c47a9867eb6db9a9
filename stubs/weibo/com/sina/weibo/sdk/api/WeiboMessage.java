/*
 * Stand-in for the Weibo share SDK (com.sina.weibo.sdk), which no registry serves: a single-object message, for clients older than API level 10351.
 */
package com.sina.weibo.sdk.api;

public class WeiboMessage {
	public TextObject mediaObject;
}
