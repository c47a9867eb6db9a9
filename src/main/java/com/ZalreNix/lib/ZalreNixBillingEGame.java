/*
 * Billing implementation backed by the EgamePay SDK. addProduct caches product details by ID, and
 * tryPurchase reads the cached title for the SKU to build the pay parameters. The SDK's success,
 * failure and cancel callbacks map to result codes 0, 1 and 2, which are forwarded through the
 * billing core; failure and cancel also show a toast. Query, destroy and activity-result handling
 * do nothing here.
 */
package com.ZalreNix.lib;

import android.content.Intent;
import android.util.Log;
import android.widget.Toast;

import cn.egame.terminal.paysdk.EgamePay;
import cn.egame.terminal.paysdk.EgamePayListener;

import java.util.HashMap;
import java.util.Map;

public class ZalreNixBillingEGame implements ZalreNixBillingInterface {
	private HashMap<String, Product> mProductsInfo= new HashMap<String, Product>();
	
	public ZalreNixBillingEGame() {
	}

	@Override
	public void initPayment(String pArg0, String pArg1, String pArg2, String pArg3, String pArg4, boolean pSandBox) {
		// All five string arguments and the sandbox flag are ignored; only the activity is passed
		// to the SDK.
		EgamePay.init(ZalreNixActivity.getInstance());
	}

	public void destroyPayment() {
	}

	@Override
	public void queryProducts(String pProducts) {
	}

	@Override
	public void addProduct(String pProductId, String pTitle, String pDesc,
			String pPriceStr, float pPrice) {
		Product pProduct = new Product(pProductId, pTitle, pDesc, pPriceStr, pPrice);
		mProductsInfo.put( pProductId, pProduct );
	}
	
	@Override
	public void tryPurchase(String pSku, String pPayload) {
		
        Log.d("ccLOG", "Launching purchase flow for " + pSku);
        // Expects the SKU to have been registered through addProduct, because the stored Product's
        // title is read below.
        Product pProduct= mProductsInfo.get(pSku);
		HashMap<String, String> payParams = new HashMap<String, String>();
		payParams.put("toolsAlias", pSku);
		payParams.put("toolsDesc", pProduct.mTitle);

		EgamePay.pay(ZalreNixActivity.getInstance(), payParams,
				new EgamePayListener() {

					@Override
					public void paySuccess(Map<String, String> params) {
				        ZalreNixBillingCore.billingSetPurchaseResult(0, "", "");
					}

					@Override
					public void payFailed(Map<String, String> params,
							int errorInt) {
				        ZalreNixBillingCore.billingSetPurchaseResult(1, "", "");
						// The failure toast appends the SDK's numeric error code to its text.
						Toast.makeText(ZalreNixActivity.getInstance(),
								"支付失败：" + errorInt, Toast.LENGTH_LONG).show();
					}

					@Override
					public void payCancel(Map<String, String> params) {
				        ZalreNixBillingCore.billingSetPurchaseResult(2, "", "");
						Toast.makeText(ZalreNixActivity.getInstance(),
								"支付操作被取消。", Toast.LENGTH_LONG)
								.show();
					}
				});
	}
	
	@Override
	public boolean handleActivityResult(int requestCode, int resultCode, Intent data) {
		return false;
	}

	public void onPurchaseOkay( String itemCode )
	{
	}
	
	public void onPurchaseFailed( String itemCode )
	{
	}
}
