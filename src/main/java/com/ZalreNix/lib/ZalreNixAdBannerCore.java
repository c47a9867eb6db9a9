/*
 * Keeps a singleton registry of ad banners keyed "admob" or "tapjoy" and turns integer ad-type
 * requests into messages for the activity's handler. initAdBanner must run first for a type: it
 * fetches the banner from ZalreNixComponents, stores it and queues its init. Load, show and
 * feature requests for a type that was never registered are dropped. Pause and resume reach every
 * stored banner. The loadAdDid and adPoints callbacks move to the UI thread before calling native
 * code.
 */
package com.ZalreNix.lib;

import android.os.Message;

import java.util.HashMap;

public class ZalreNixAdBannerCore {
	private static ZalreNixAdBannerCore mInstance = null;
	
	private HashMap<String, ZalreNixAdBannerInterface> mAdBanners = new HashMap<String, ZalreNixAdBannerInterface>();
	
	/**
	 * Creates the registry on first use and returns the same one afterwards.
	 */
	public static ZalreNixAdBannerCore getCore() {
		if(mInstance==null) {
			mInstance = new ZalreNixAdBannerCore();
		}
		
		return mInstance;
	}
	
	private ZalreNixAdBannerCore() {
		
	}
	
	// ad type 2 is admob, 6 is tapjoy
	public static void initAdBanner(int pAdType,String pArg0,String pArg1,String pArg2,String pKeyWords){
		ZalreNixAdBannerInterface pBanner = null;
		// Any other type keeps the empty key; it is still passed to getAdBanner and, if a banner
		// comes back, stored under it.
		String pAdTypeStr = "";
		if(pAdType==ZalreNixConstants.AD_TYPE_ADMOB) 
			pAdTypeStr = "admob";
		else if(pAdType==ZalreNixConstants.AD_TYPE_TAPJOY) 
			pAdTypeStr = "tapjoy";
		pBanner = ZalreNixComponents.getInstance().getAdBanner(pAdTypeStr);
		
		if (pBanner != null) {
			// Registering again for the same type replaces the earlier banner.
			getCore().mAdBanners.put(pAdTypeStr, pBanner);
			
			// request init ad banner
			Message msg = new Message();  
			// ZalreNixHandler dispatches these codes, so the banner calls run on the handler's
			// thread.
			msg.what = ZalreNixHandler.HANDLER_INIT_ADBANNER;  
			msg.obj = new ZalreNixHandler.InitAdBannerMessage(pBanner, pArg0,pArg1,pArg2,pKeyWords);  
			ZalreNixActivity.getInstance().getHandler().sendMessage(msg); 

		}
	}
	
	public static void loadAdBanner(int pAdType,int pPos){
		ZalreNixAdBannerInterface pBanner = null;
		String pTypeStr = "";
		if (pAdType == ZalreNixConstants.AD_TYPE_ADMOB)
			pTypeStr = "admob";
		else if (pAdType == ZalreNixConstants.AD_TYPE_TAPJOY)
			pTypeStr = "tapjoy";
		else
			return;
		
		pBanner = getCore().mAdBanners.get(pTypeStr);
		// Nothing is queued when this type was never initialized.
		if (pBanner != null) {
			// request load ad banner
			Message msg = new Message();  
			msg.what = ZalreNixHandler.HANDLER_LOAD_ADBANNER;  
			msg.obj = new ZalreNixHandler.LoadAdBannerMessage(pBanner,pPos);  
			ZalreNixActivity.getInstance().getHandler().sendMessage(msg); 
		}

	}
	
	public static void showAdBanner(int pAdType,boolean pShow) {
		ZalreNixAdBannerInterface pBanner = null;
		String pTypeStr = "";
		if (pAdType == ZalreNixConstants.AD_TYPE_ADMOB)
			pTypeStr = "admob";
		else if (pAdType == ZalreNixConstants.AD_TYPE_TAPJOY)
			pTypeStr = "tapjoy";
		else
			return;
		
		pBanner = getCore().mAdBanners.get(pTypeStr);
		if (pBanner != null) {
			Message msg = new Message();  
			msg.what = ZalreNixHandler.HANDLER_SHOW_ADBANNER;  
			msg.obj = new ZalreNixHandler.ShowAdBannerMessage(pBanner,pShow);  
			ZalreNixActivity.getInstance().getHandler().sendMessage(msg); 
		}

	}
	
	public static void showFeature(int pAdType,String pFeature){
		ZalreNixAdBannerInterface pBanner = null;
		String pTypeStr = "";
		
		if (pAdType == ZalreNixConstants.AD_TYPE_ADMOB)
			pTypeStr = "admob";
		else if (pAdType == ZalreNixConstants.AD_TYPE_TAPJOY)
			pTypeStr = "tapjoy";
		else
			return;

		pBanner = getCore().mAdBanners.get(pTypeStr);
		
		if (pBanner != null) {
			// request show ad feature
			Message msg = new Message();  
			msg.what = ZalreNixHandler.HANDLER_SHOW_AD_FEATURE;  
			msg.obj = new ZalreNixHandler.ShowAdFeatureMessage(pBanner,pFeature);  
			ZalreNixActivity.getInstance().getHandler().sendMessage(msg); 

		}
		
	}
	
	/**
	 * Reached from the activity's onPause; every registered banner is paused.
	 */
	public void onPause() {
		for(String m : mAdBanners.keySet()) {
			ZalreNixAdBannerInterface val = mAdBanners.get(m);
			val.onPause();
		}
	}
	
	public void onResume() {
		for(String m : mAdBanners.keySet()) {
			ZalreNixAdBannerInterface val = mAdBanners.get(m);
			val.onResume();
		}
	}
	
	/**
	 * May be called from any thread; runOnUiThread hands the type, width and height to native code
	 * on the UI thread.
	 */
	public static void loadAdDidOkay(final int pType,final int pWidth,final int pHeight){
		ZalreNixActivity.getInstance().runOnUiThread(new Runnable(){
			@Override
			public void run() {
				nativeAdDidOkay(pType,pWidth,pHeight);
			}
		});
	}
	
	public static void loadAdDidFailed(final int pType,final String pError){
		ZalreNixActivity.getInstance().runOnUiThread(new Runnable(){
			@Override
			public void run() {
				nativeAdDidFailed(pType,pError);
			}
		});
	}
	
	/**
	 * All six values are final copies captured by the Runnable, so they reach native code
	 * unchanged on the UI thread.
	 */
	public static void adPoints(final int pType,final String pFeature,final boolean pResult,final String pMethod,final int pPt,final String pError){
		ZalreNixActivity.getInstance().runOnUiThread(new Runnable(){
			@Override
			public void run() {
				nativeAdPoints(pType,pFeature,pResult,pMethod,pPt,pError);
			}
		});
	}

	private static native void nativeAdDidOkay(int type,int width, int height);
	private static native void nativeAdDidFailed(int type,String error);
	private static native void nativeAdPoints(int type,String feature,boolean result,String method,int points,String error);
}
