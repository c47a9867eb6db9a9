/*
 * Billing implementation backed by the Unicom pay SDK's Utils singleton. Products are cached by ID
 * in addProduct, but tryPurchase passes the SKU straight to the SDK without consulting that cache.
 * The result flag maps to codes 0, 1 and 2 for the billing core. Any other flag only shows a short
 * toast with the order ID, flag and description. Query, destroy and activity-result handling are
 * empty.
 */
package com.ZalreNix.lib;

import android.content.Intent;
import android.util.Log;
import android.widget.Toast;

import com.unicom.dcLoader.Utils;

import java.util.HashMap;

public class ZalreNixBillingUniPay implements ZalreNixBillingInterface {
	private HashMap<String, Product> mProductsInfo= new HashMap<String, Product>();
	
	public ZalreNixBillingUniPay() {
	}

	@Override
	public void initPayment(String pArg0, String pArg1, String pArg2, String pArg3, String pArg4, boolean pSandBox) {
		// The argument strings and sandbox flag are ignored; the SDK receives the activity and the
		// constant 1.
		Utils.getInstances().initSDK(ZalreNixActivity.getInstance(), 1);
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
		
		Utils.getInstances().pay( ZalreNixActivity.getInstance(), pSku, new Utils.UnipayPayResultListener() {
			 @Override
			 public void PayResult(String orderId, int flag, String desc) {			
				 // 9: success, 2: failed, 3: cancelled
				 if (flag == 9) {
			        ZalreNixBillingCore.billingSetPurchaseResult(0, "", "");
				 }
				 else if (flag == 2)
				 {
					ZalreNixBillingCore.billingSetPurchaseResult(1, "", "");
	   		    	Toast.makeText(ZalreNixActivity.getInstance(), "支付失败", Toast.LENGTH_LONG).show();
					Log.d("ccLOG", orderId + ":" + flag + ":" + desc + "");
				 }
				 else if (flag == 3)
				 {
					ZalreNixBillingCore.billingSetPurchaseResult(2, "", "");
					Toast.makeText(ZalreNixActivity.getInstance(), "支付操作被取消", Toast.LENGTH_LONG).show();	
				 }
				 else {
					 // Flags outside 9, 2 and 3 report no purchase result to native code.
					 Toast.makeText(ZalreNixActivity.getInstance(), orderId + ":" + flag + ":" + desc + "", Toast.LENGTH_SHORT).show(); 
				 }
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
