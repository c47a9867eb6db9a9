/*
 * Stand-in for the Weibo share SDK (com.sina.weibo.sdk), which no registry serves: a message of text and an optional image.
 */
package com.sina.weibo.sdk.api;

public class WeiboMultiMessage {
	public TextObject textObject;
	public ImageObject imageObject;
}
