/*
 * Routes native-side billing requests to one billing implementation and sends its results back to
 * native code. initPayTerm must run first: it stores the store type and fetches the implementation
 * from the components registry. Every later request returns silently while that object is null.
 * Init, query and purchase are wrapped in Messages and posted to the activity's handler, while
 * addProduct calls the implementation directly. Results return through the static billing*
 * methods, each tagged with the stored type.
 */
package com.ZalreNix.lib;

import android.content.Intent;
import android.os.Message;

import java.util.HashMap;

public class ZalreNixBillingCore {
	private static ZalreNixBillingCore mInstance= null;
	private ZalreNixBillingInterface mBillingObject= null;
	private int mBillingType;

	private ZalreNixBillingCore () {
		
	}
	
	public static ZalreNixBillingCore getCore() {
		if ( mInstance == null ) mInstance= new ZalreNixBillingCore();
		return mInstance;
	}
	
	/**
	 * Tears down the implementation and clears the reference, so later static requests do nothing
	 * until initPayTerm runs again.
	 */
	public void onDestroy() {
		if ( mBillingObject != null ) {
			mBillingObject.destroyPayment();
			mBillingObject = null;
		}
	}
	
	public ZalreNixBillingInterface getBillingObject() {
		return mBillingObject;
	}
	
	public int getBillingType()
	{
		return mBillingType;
	}
	
	public boolean onActivityResult(int requestCode, int resultCode, Intent data) {
		// Pass on the activity result to the helper for handling
		boolean bHandled= false;
		if ( mBillingObject != null )
			bHandled= mBillingObject.handleActivityResult(requestCode, resultCode, data);
		return bHandled;
    }

	/**
	 * Keyed string table filled in three steps: startNewString sets the key and empties the
	 * buffer, appendNewString concatenates pieces, and endNewString stores the pair and resets
	 * both. For example start("k"), append("ab"), append("cd"), end stores k -> "abcd"; a later
	 * sequence with the same key overwrites it.
	 */
	private HashMap<String, String> mKeyWords= new HashMap<String, String>();
	private String mNewStrKey= "";
	private String mNewStrVal= "";
	public static void startNewString(String pKey) {
		getCore().mNewStrKey= pKey;
		getCore().mNewStrVal= "";
	}
	public static void appendNewString(String pStr) {
		getCore().mNewStrVal+= pStr;
	}
	public static void endNewString() {
		getCore().mKeyWords.put(getCore().mNewStrKey, getCore().mNewStrVal);
		getCore().mNewStrKey= "";
		getCore().mNewStrVal= "";
	}
	public String getString( String pKey ) {
		String str= mKeyWords.get(pKey);
		// Missing keys yield an empty string rather than null.
		if ( str == null ) str= "";
		return str;
	}
	public void removeString( String key ) {
		mKeyWords.remove(key);
	}
	
	public static void initPayTerm(int pPayTerm, String pArg0, String pArg1, String pArg2, String pArg3, String pArg4, boolean pSandBox) {
		getCore().mBillingType= pPayTerm;
		// The type is stored even when no implementation is available, so callbacks still carry
		// it.
		getCore().mBillingObject= ZalreNixComponents.getInstance().getBillingObject();
		if ( getCore().mBillingObject == null ) return;
    	Message msg= new Message();
    	msg.what= 769;	// billing init
    	msg.obj= 
    		new ZalreNixHandler.InitBillingMessage(pArg0, pArg1, pArg2, pArg3, pArg4, pSandBox, getCore().mBillingObject);
    	ZalreNixActivity.getInstance().getHandler().sendMessage(msg);
	}
	public static void queryProducts( String pSkus ) {
		if ( getCore().mBillingObject == null ) return;
    	Message msg= new Message();
    	msg.what= 771;	// billing query
    	msg.obj= new ZalreNixHandler.QueryBillingMessage(pSkus, getCore().mBillingObject);
    	ZalreNixActivity.getInstance().getHandler().sendMessage(msg);
	}
	public static void addProduct( String pProductId, String pTitle, String pDesc, String pPriceStr, float pPrice ) {
		if ( getCore().mBillingObject == null ) return;
		// Unlike the other requests, this runs synchronously on the caller's thread.
		getCore().mBillingObject.addProduct(pProductId, pTitle, pDesc, pPriceStr, pPrice);
	}
	public static void tryPurchase(String pSku, String pPayload) {
		if ( getCore().mBillingObject == null ) return;
    	Message msg= new Message();
    	msg.what= 770;	// billing purchase
    	msg.obj= new ZalreNixHandler.TryBillingMessage(pSku, pPayload, getCore().mBillingObject);
    	ZalreNixActivity.getInstance().getHandler().sendMessage(msg);
	}
	
	public static void billingSetPurchaseResult( final int pRet, final String pInfo, final String pSignature ) {
		// Hops to the UI thread before entering native code; the other two callbacks call native
		// code directly on whatever thread invokes them.
		ZalreNixActivity.getInstance().runOnUiThread(new Runnable() {
			@Override
			public void run() {
				nativeSetPurchaseResult(getCore().mBillingType, pRet, pInfo, pSignature);
			}});
	}
	public static void billingAddProduct( String pID, String pTitle, String pDesc, String pPrice, float pfPrice ) { 
		nativeAddProduct(getCore().mBillingType, pID, pTitle, pDesc, pPrice, pfPrice);
	}
	public static void billingQueryFinished() { 
		nativeQueryFinished(getCore().mBillingType);
	}
	
	private native static void nativeSetPurchaseResult( int pType, int pRet, String pInfo, String pSignature );
	private native static void nativeAddProduct( int pType, String pID, String pTitle, String pDesc, String pPrice, float pfPrice );
	private native static void nativeQueryFinished( int pType );
}
