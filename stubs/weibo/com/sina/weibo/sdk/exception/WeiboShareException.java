/*
 * Stand-in for the Weibo share SDK (com.sina.weibo.sdk), which no registry serves: thrown when the client can't take a share.
 */
package com.sina.weibo.sdk.exception;

public class WeiboShareException extends Exception {
	public WeiboShareException(String message) {
		super(message);
	}
}
