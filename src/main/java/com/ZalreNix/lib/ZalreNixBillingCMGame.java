/*
 * Implements billing on the cmgame SDK's GameInterface: initPayment initializes the SDK and
 * registers an exit handler with the activity, and tryPurchase starts doBilling. The shared
 * payCallback maps the SDK's result codes to purchase results for ZalreNixBillingCore. Products
 * added through addProduct are cached by id so a successful purchase can be logged with its price.
 */
package com.ZalreNix.lib;

import android.content.Intent;
import android.util.Log;

import cn.cmgame.billing.api.GameInterface;

import java.util.HashMap;

public class ZalreNixBillingCMGame implements ZalreNixBillingInterface {
	
	// Cached In-app Products data
    private HashMap<String, Product> mProductsInfo = new HashMap<String, Product>();
	
    @Override
	public void initPayment(String strType, String strPub, String strSandBox,String strKey0,String strKey1,boolean bDebug) {
		GameInterface.initializeApp(ZalreNixActivity.getInstance());
		ZalreNixActivity.getInstance().setExitInterface(new ExitGameImpl());
	}
    
    @Override
	public void destroyPayment(){
		
	}
	
	@Override
	public void queryProducts(String strAllProducts){
		
	}
	
	@Override
	public void tryPurchase(String strProductId,String strDeveloperPayload){
		Log.d("ccLOG","Launching purchase flow for " + strProductId);
		// strProductId is passed as the billing index and the developer payload is not forwarded;
		// the outcome arrives later in payCallback.
		GameInterface.doBilling(ZalreNixActivity.getInstance(), true, true, strProductId, null, payCallback);
	}
	
	@Override
	public void addProduct(String strProductId, String strTitle,
			String strDescription, String strPriceCurrencyCode,
			float fPriceAmountMicros) {
		Product pProduct = new Product(strProductId, strTitle,
		  				strDescription, strPriceCurrencyCode,fPriceAmountMicros);
		  // A repeated id replaces the earlier entry.
		  this.mProductsInfo.put(strProductId, pProduct);
	}
	
	@Override
	public boolean handleActivityResult(int requestCode, int resultCode, Intent data){
		
		// Returns false for every result, so this class handles no activity result.
		return false;
		
	}
	
	// result 1 is success, 2 is failure, anything else counts as cancelled
	final GameInterface.IPayCallback payCallback = new GameInterface.IPayCallback() {
		 public void onResult(int resultCode, String billingIndex, Object obj) {
			// The core receives 0 for success, 1 for failure and 2 otherwise, each with empty
			// strings; for example, SDK code 1 logs the product and then reports 0.
			switch (resultCode) {
			case 1:
				onPurchaseOkay(billingIndex);
				ZalreNixBillingCore.billingSetPurchaseResult(0, "", "");
				break;
			case 2:
				ZalreNixBillingCore.billingSetPurchaseResult(1, "", "");
				break;
			default:
				ZalreNixBillingCore.billingSetPurchaseResult(2, "", "");
				break;
			}
		}
	};
	
	public void onPurchaseOkay(String itemCode)
	  {
		// Looks up the cached product by the SDK's billing index so its price string can be
		// logged.
		Product pProduct = this.mProductsInfo.get(itemCode);
		Log.d("ccLOG","onBuyOkay "+itemCode+" "+pProduct.mPriceStr);
	  }
	
	public void onPurchaseFailed(String itemCode)
	  {
	    Product pProduct = this.mProductsInfo.get(itemCode);
	    Log.d("ccLOG","onBuyFailed "+itemCode+" "+pProduct.mPriceStr);
	  }
	
	public class ExitGameImpl implements ZalreNixActivity.ExitInterface {
		public ExitGameImpl() {
			
		}
		
		public void onShow() {
			// The SDK shows its own exit prompt; confirming finishes the activity through
			// terminateProcess, and cancelling leaves the game running.
			GameInterface.exit(ZalreNixActivity.getInstance(), new GameInterface.GameExitCallback() {
				public void onConfirmExit() {
					ZalreNixActivity.terminateProcess();
				}
				public void onCancelExit() {
					return;
				}
			});
		}
	}
}
