/*
 * Stand-in for the Weibo share SDK (com.sina.weibo.sdk), which no registry serves: the text of a share.
 */
package com.sina.weibo.sdk.api;

public class TextObject {
	public String text;
}
