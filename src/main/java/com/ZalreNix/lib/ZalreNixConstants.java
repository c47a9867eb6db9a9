/*
 * Integer codes for billing store types and advertising providers, kept as plain static constants.
 */
package com.ZalreNix.lib;

public class ZalreNixConstants {

	//
	// Store types
	//
	public static final int 				BILLING_STORE= 1;
	public static final int 				BILLING_SOULPAY= 2;
	public static final int 				BILLING_ALIPAY= 3;

	//
	// AD Types
	//
	public static final int 				AD_TYPE_ADMOB= 2;
	public static final int 				AD_TYPE_TAPJOY= 6;
}
