/*
 * Acts as a lazily created singleton that routes social requests, keyed by a type string, to
 * objects supplied by ZalreNixComponents, and relays results back to native code. Each static
 * request method looks up the object for pType and, when one is found, wraps it with the arguments
 * in a Message posted to the activity's handler, so the work runs when that handler processes it
 * rather than inside the call. Lifecycle methods fan out to every registered social object. Result
 * callbacks hop to the UI thread and call the native methods declared at the end. It also holds
 * shared keyword strings, a list of removed request ids and a suggestions string.
 */
package com.ZalreNix.lib;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;

import java.util.ArrayList;
import java.util.HashMap;

public class ZalreNixSocialCore
{
	/**
	 * Created on the first getCore call; every static helper goes through getCore, so no separate
	 * setup step is needed.
	 */
	private static ZalreNixSocialCore mInstance = null;
	
	/**
	 * Ids collected by addRemovedReq; getRemovedReqs hands out this same list, so holders of it
	 * see later adds and clears.
	 */
	private ArrayList<String> mRemovedReqs = new ArrayList<String>();
	
	/**
	 * Keyword strings set by setKeyWord and read with getString; ZalreNixSocialWeibo reads the
	 * "text" and "image" keys and clears the whole map after posting.
	 */
	private HashMap<String,String> mKeyWords = new HashMap<String,String>();
	
	private ZalreNixSocialCore()
	{		
	}
	
	public static ZalreNixSocialCore getCore()
	{
		if(mInstance == null)
		{
			mInstance = new ZalreNixSocialCore();
		}
		return mInstance;
	}
	
	/**
	 * Returns null when no object is registered for pType; every caller checks for that and then
	 * does nothing, or reports 0 in isLogged.
	 */
	private ZalreNixSocialInterface getSocialSDK(String pType)
	{
		return ZalreNixComponents.getInstance().getSocialObject(pType);
	}
	
	public ArrayList<String> getRemovedReqs() { return mRemovedReqs; }
	
	public static void setKeyWord(String pKey,String pValue)
	{
		getCore().mKeyWords.put(pKey, pValue);
	}
	
	/**
	 * Maps a missing key to the empty string, so callers can test equals("") without a null check;
	 * a key stored with a null value also reads as empty.
	 */
	public String getString(String pKey)
	{
		String val = mKeyWords.get(pKey);
		if(val == null)
		{
			val = "";
		}
		return val;
	}
	
	public void clearStrings()
	{
		mKeyWords.clear();
	}

	/**
	 * Init is queued rather than run here; with an unknown type nothing is sent and no error is
	 * reported.
	 */
	public static void initSDK(String pType,String pPID, String pSecret)
	{
		ZalreNixSocialInterface pObj = getCore().getSocialSDK(pType);
		if(pObj != null)
		{
			Message msg = new Message();
			msg.what = ZalreNixHandler.HANDLER_SOCIAL_INIT;
			msg.obj = new ZalreNixHandler.SocialInitMessage(pObj,pPID,pSecret);
			ZalreNixActivity.getInstance().getHandler().sendMessage(msg);
		}
	}
	
	/**
	 * Uses |= instead of || so every object sees the result even after one has handled it; the
	 * return is true if at least one object returned true.
	 */
	public boolean onActivityResult(int requestCode, int resultCode, Intent data)
	{
		boolean pResult = false;
		ArrayList<ZalreNixSocialInterface> pObjs = ZalreNixComponents.getInstance().getAllSocialObjects();
		for(int i = 0 ; i < pObjs.size(); i++)
		{
			ZalreNixSocialInterface pObj = pObjs.get(i);
			pResult |= pObj.handleActivityResult(requestCode, resultCode, data);
		}
		return pResult;
	}
	
	/**
	 * This and the pause and resume methods forward to all social objects, in the order
	 * getAllSocialObjects returns them.
	 */
	public void onSaveInstanceState(Bundle outState)
	{
		ArrayList<ZalreNixSocialInterface> pObjs = ZalreNixComponents.getInstance().getAllSocialObjects();
		for(int i = 0 ; i < pObjs.size(); i++)
		{
			ZalreNixSocialInterface pObj = pObjs.get(i);
			pObj.onSaveInstanceState(outState);
		}
	}
	
	public void onPause()
	{
		ArrayList<ZalreNixSocialInterface> pObjs = ZalreNixComponents.getInstance().getAllSocialObjects();
		for(int i = 0 ; i < pObjs.size(); i++)
		{
			ZalreNixSocialInterface pObj = pObjs.get(i);
			pObj.onPause();
		}
	}
	
	public void onResume()
	{
		ArrayList<ZalreNixSocialInterface> pObjs = ZalreNixComponents.getInstance().getAllSocialObjects();
		for(int i = 0 ; i < pObjs.size(); i++)
		{
			ZalreNixSocialInterface pObj = pObjs.get(i);
			pObj.onResume();
		}
	}
	
	public static void login(String pType)
	{
		ZalreNixSocialInterface pObj = getCore().getSocialSDK(pType);
		if(pObj != null)
		{
			Message msg = new Message();
			msg.what = ZalreNixHandler.HANDLER_SOCIAL_LOGIN;
			msg.obj = new ZalreNixHandler.SocialLoginMessage(pObj);
			ZalreNixActivity.getInstance().getHandler().sendMessage(msg);
		}
	}
	
	public static void logout(String pType)
	{
		ZalreNixSocialInterface pObj = getCore().getSocialSDK(pType);
		if(pObj != null)
		{
			Message msg = new Message();
			msg.what = ZalreNixHandler.HANDLER_SOCIAL_LOGOUT;
			msg.obj = new ZalreNixHandler.SocialLogoutMessage(pObj);
			ZalreNixActivity.getInstance().getHandler().sendMessage(msg);
		}
	}
	
	/**
	 * Answers synchronously, unlike the queued requests: 0 for an unknown type, otherwise whatever
	 * the object's getLoggedState returns.
	 */
	public static int isLogged(String pType)
	{
		ZalreNixSocialInterface pObj = getCore().getSocialSDK(pType);
		return pObj != null ? pObj.getLoggedState() : 0;
	}
	
	public static void sendAppRequest(String pType,String pInfo,String pMessage,String pTo)
	{
		ZalreNixSocialInterface pObj = getCore().getSocialSDK(pType);
		if(pObj != null)
		{
			Message msg = new Message();
			msg.what = ZalreNixHandler.HANDLER_SOCIAL_SEND_APPREQ;
			msg.obj = new ZalreNixHandler.SocialSendAppRequestMessage(pObj,pInfo,pMessage,pTo);
			ZalreNixActivity.getInstance().getHandler().sendMessage(msg);
		}
	}
	
	public static void fetchAppRequests(String pType)
	{
		ZalreNixSocialInterface pObj = getCore().getSocialSDK(pType);
		if(pObj != null)
		{
			Message msg = new Message();
			msg.what = ZalreNixHandler.HANDLER_SOCIAL_FETCH_APPREQ;
			msg.obj = new ZalreNixHandler.SocialFetchAppRequestsMessage(pObj);
			ZalreNixActivity.getInstance().getHandler().sendMessage(msg);
		}
	}
	
	public static void replyAppRequest(String pType,String pInfo,String pMessage, String pTo)
	{
		ZalreNixSocialInterface pObj = getCore().getSocialSDK(pType);
		if(pObj != null)
		{
			Message msg = new Message();
			msg.what = ZalreNixHandler.HANDLER_SOCIAL_REPLY_APPREQ;
			msg.obj = new ZalreNixHandler.SocialReplyAppRequestMessage(pObj,pInfo,pMessage,pTo);
			ZalreNixActivity.getInstance().getHandler().sendMessage(msg);
		}
	}
	
	public static void deleteAppRequest(String pType,String pId)
	{
		ZalreNixSocialInterface pObj = getCore().getSocialSDK(pType);
		if(pObj != null)
		{
			Message msg = new Message();
			msg.what = ZalreNixHandler.HANDLER_SOCIAL_DELETE_APPREQ;
			msg.obj = new ZalreNixHandler.SocialDeleteAppRequestMessage(pObj,pId);
			ZalreNixActivity.getInstance().getHandler().sendMessage(msg);
		}
	}
	
	public static void fetchPic(String pType,String pUser,int pWidth,int pHeight)
	{
		ZalreNixSocialInterface pObj = getCore().getSocialSDK(pType);
		if(pObj != null)
		{
			Message msg = new Message();
			msg.what = ZalreNixHandler.HANDLER_SOCIAL_FETCH_PIC;
			msg.obj = new ZalreNixHandler.SocialFetchPicMessage(pObj,pUser,pWidth,pHeight);
			ZalreNixActivity.getInstance().getHandler().sendMessage(msg);
		}
	}
	
	public static void clearRemovedReq()
	{
		getCore().mRemovedReqs.clear();
	}
	
	public static void addRemovedReq(String pId)
	{
		getCore().mRemovedReqs.add(pId);
	}
	
	/**
	 * Call this before addSuggestion: mSuggestions starts null, and += on a null String would
	 * begin the text with "null".
	 */
	public static void clearSuggestions()
	{
		getCore().mSuggestions = "";
	}
	
	public static void addSuggestion(String pSuggestion)
	{
		getCore().mSuggestions += pSuggestion;
	}
	
	/**
	 * Built purely by appending, with no separator inserted between suggestions.
	 */
	public String mSuggestions;
	
	public static void postStatus(String pType)
	{
		ZalreNixSocialInterface pObj = getCore().getSocialSDK(pType);
		if(pObj != null)
		{
			Message msg = new Message();
			msg.what = ZalreNixHandler.HANDLER_SOCIAL_POST_STATUS;
			msg.obj = new ZalreNixHandler.SocialPostStatusMessage(pObj);
			ZalreNixActivity.getInstance().getHandler().sendMessage(msg);
		}
	}

	/**
	 * Wherever this is called from, the native call runs on the UI thread via runOnUiThread; the
	 * final parameters let the Runnable capture them. The four callbacks below follow the same
	 * pattern.
	 */
	public static void setLoginResult(final int pType,final int pRet,final String pErr)
	{
		ZalreNixActivity.getInstance().runOnUiThread(new Runnable(){
			@Override
			public void run() {
				nativeSetLoginResult(pType,pRet,pErr);
			}
		});
	}
	
	public static void setLogout(final int pType)
	{
		ZalreNixActivity.getInstance().runOnUiThread(new Runnable(){
			@Override
			public void run() {
				nativeLogout(pType);
			}
		});
	}
	
	public static void addUser(final int pType,final int pIsMe,final String pName,final String pID)
	{
		ZalreNixActivity.getInstance().runOnUiThread(new Runnable(){
			@Override
			public void run() {
				nativeAddUser(pType,pIsMe,pName,pID);
			}
		});
	}
	
	public static void addReq(final int pType, final int pBase , final int pTotal, final String pInfo,final String pID,final String pUser)
	{
		ZalreNixActivity.getInstance().runOnUiThread(new Runnable(){
			@Override
			public void run(){
				nativeAddReq(pType,pBase,pTotal,pInfo,pID,pUser);
			}
		});
	}
	
	public static void deleteReq(final int pType,final String pID)
	{
		ZalreNixActivity.getInstance().runOnUiThread(new Runnable(){
			@Override
			public void run(){
				nativeDeleteReq(pType,pID);
			}
		});
	}
	
	/**
	 * Unlike the other requests, this needs no type lookup: it posts its message unconditionally,
	 * with no social object attached.
	 */
	public static void nativeShare(String pText,String pImgFile,String pUrl)
	{
		Message msg = new Message();
		msg.what = ZalreNixHandler.HANDLER_SOCIAL_NATIVE_SHARE;
		msg.obj = new ZalreNixHandler.SocialNativeShareMessage(pText,pImgFile,pUrl);
		ZalreNixActivity.getInstance().getHandler().sendMessage(msg);
	}
                  
	/**
	 * Implemented in a native library; the int pType values are passed through as given and are
	 * separate from the string type names used for lookup.
	 */
	private static native void nativeSetLoginResult(int pType,int pRet,String pErr);
	private static native void nativeLogout(int pType);
	private static native void nativeAddUser(int pType,int pIsMe,String pName,String pID);
	private static native void nativeAddReq(int pType,int pBase , int pTotal,String pInfo,String pID,String pUser);
	private static native void nativeDeleteReq(int pType,String pID);
	
}
