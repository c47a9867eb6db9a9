/*
 * Declares the payment operations a billing backend provides: setup from five strings and a
 * sandbox flag, teardown, product registration and queries, purchase by SKU with a payload, and
 * handling of activity results.
 */
package com.ZalreNix.lib;

import android.content.Intent;

/**
 * One billing backend. ZalreNixBillingCore reaches it directly or through ZalreNixHandler.
 */
public interface ZalreNixBillingInterface {
	public void initPayment(String pArg0, String pArg1, String pArg2, String pArg3, String pArg4, boolean pSandBox);
	
	public void destroyPayment();
	
	public void queryProducts(String pProducts);
	
	public void tryPurchase(String pSku, String pPayload);
	
	public void addProduct(String pProductId, String pTitle, String pDesc, String pPriceStr, float pPrice);
	
	public boolean handleActivityResult(int requestCode, int resultCode, Intent data);
}
