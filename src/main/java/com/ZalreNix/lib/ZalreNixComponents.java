package com.ZalreNix.lib;

import java.util.ArrayList;

/**
 * Process-wide registry of the objects that the app configures before ZalreNixActivity.onCreate.
 * A lookup by type matches the object's getType(); an unknown type gives null.
 */
public class ZalreNixComponents {
	private static ZalreNixComponents mInstance = null;
	
	private ZalreNixBillingInterface mBillingObject = null;
	
	/**
	 * Kept in add order. A lookup returns the first entry of a type, so a later entry of the same
	 * type is never found.
	 */
	private ArrayList<ZalreNixAnalyticsInterface> mAnalyticsSDKs = new ArrayList<ZalreNixAnalyticsInterface>();
	
	private ArrayList<ZalreNixSocialInterface> mSocialObjects = new ArrayList<ZalreNixSocialInterface>();
	
	public static ZalreNixComponents getInstance() {
		if(mInstance == null) {
			mInstance = new ZalreNixComponents();
		}
		
		return mInstance;
	}
	
	private ZalreNixComponents() {
		
	}
	
	/**
	 * Null clears the billing object; ZalreNixBillingCore then holds none and its calls reach no
	 * backend.
	 */
	public void setBillingObject(ZalreNixBillingInterface pObj) {
		mBillingObject = pObj;
	}
	
	public ZalreNixBillingInterface getBillingObject() {
		return mBillingObject;
	}
	
	public void addAnalyticsSDK(ZalreNixAnalyticsInterface pObj) {
		mAnalyticsSDKs.add(pObj);
	}
	
	/**
	 * A null pType matches nothing. A backend whose getType() returns null makes the lookup throw.
	 */
	public ZalreNixAnalyticsInterface getAnalyticsSDK(String pType) {
		for(ZalreNixAnalyticsInterface pObj : mAnalyticsSDKs) {
			if(pObj.getType().equals(pType))
				return pObj;
		}
		
		return null;
	}
	
	public void addSocialObject(ZalreNixSocialInterface pObj) {
		mSocialObjects.add(pObj);
	}
	
	public ZalreNixSocialInterface getSocialObject(String pType) {
		for(ZalreNixSocialInterface pObj : mSocialObjects) {
			if(pObj.getType().equals(pType))
				return pObj;
		}
		
		return null;
	}
	
	/**
	 * Returns the live list itself, so additions made through addSocialObject show up in it
	 * afterwards.
	 */
	public ArrayList<ZalreNixSocialInterface> getAllSocialObjects() {
		return mSocialObjects;
	}
	
	// This app registers no ad banner and no game kit.
	public ZalreNixAdBannerInterface getAdBanner(String pType) {
		return null;
	}
	
	public ZalreNixGameKitInterface getGameKitObject() {
		return null;
	}
}
