/*
 * Implements the social interface for the Weibo share SDK, where only sharing does real work:
 * login, logout and the request and picture methods are empty, and the logged state is reported as
 * 1 because mIsLogged is never changed here. init creates the share API and registers the app only
 * if the Weibo app is installed. onResume re-checks installation, and postStatus registers on
 * first use if registration was deferred. postStatus builds its message from the "text" and
 * "image" keywords held by ZalreNixSocialCore, then clears those keywords.
 */
package com.ZalreNix.lib;

import android.content.Intent;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.widget.Toast;

import com.sina.weibo.sdk.api.ImageObject;
import com.sina.weibo.sdk.api.TextObject;
import com.sina.weibo.sdk.api.WeiboMessage;
import com.sina.weibo.sdk.api.WeiboMultiMessage;
import com.sina.weibo.sdk.api.share.IWeiboDownloadListener;
import com.sina.weibo.sdk.api.share.IWeiboShareAPI;
import com.sina.weibo.sdk.api.share.SendMessageToWeiboRequest;
import com.sina.weibo.sdk.api.share.SendMultiMessageToWeiboRequest;
import com.sina.weibo.sdk.api.share.WeiboShareSDK;
import com.sina.weibo.sdk.exception.WeiboShareException;

import java.io.IOException;
import java.io.InputStream;

public class ZalreNixSocialWeibo  implements ZalreNixSocialInterface
{
	private IWeiboShareAPI mWeiboShareAPI = null;
	private String mAppId;
	private boolean mIsLogged = true;
	/**
	 * Set once registerApp has been called, so registration happens at most once, whether from
	 * init or from postStatus.
	 */
	private boolean mRegister = false;
	/**
	 * Whether the Weibo app was found; while false, onResume rebuilds the API so an install made
	 * after init can be picked up.
	 */
	private boolean mInstalled = false;
	
	@Override
	public String getType() 
	{
		return "weibo";
	}
	
	public String getAppId() { return mAppId; }
	
	@Override
	public void init(String pPID, String pSecret) 
	{
		mAppId = pPID;
		mWeiboShareAPI = WeiboShareSDK.createWeiboAPI(ZalreNixActivity.getInstance(), mAppId);
		mInstalled = mWeiboShareAPI.isWeiboAppInstalled();
		if(!mWeiboShareAPI.isWeiboAppInstalled())
		{
			mWeiboShareAPI.registerWeiboDownloadListener(new IWeiboDownloadListener() {
				@Override
				public void onCancel() {
					Toast.makeText(ZalreNixActivity.getInstance(), "下载被取消", Toast.LENGTH_SHORT).show();
				}
			});
		}
		else
		{
			mWeiboShareAPI.registerApp();
			mRegister = true;
		}
	}

	@Override
	public void destroy() 
	{
		
	}

	@Override
	public boolean handleActivityResult(int requestCode, int resultCode, Intent data) 
	{
		return false;
	}

	@Override
	public void onSaveInstanceState(Bundle outState) 
	{
		
	}

	@Override
	public void onPause() 
	{
		
	}

	@Override
	public void onResume() 
	{
		// Skipped before init, when the API is still null, and once the app is installed;
		// mRegister is still false at this point, so postStatus will register the new API.
		if(!mInstalled && mWeiboShareAPI != null)
		{
			mWeiboShareAPI = WeiboShareSDK.createWeiboAPI(ZalreNixActivity.getInstance(), mAppId);
			mInstalled = mWeiboShareAPI.isWeiboAppInstalled();
		}
	}

	@Override
	public void login() 
	{
	}

	@Override
	public void logout() 
	{
	}

	@Override
	public int getLoggedState() 
	{
		return mIsLogged? 1 : 0;
	}

	public void fetchMe() 
	{
		
	}

	public void fetchFriends() 
	{
		
	}

	@Override
	public void sendAppRequest(String pInfo, String pMessage, String pTo) 
	{
		
	}

	@Override
	public void fetchAppRequests() 
	{
		
	}

	@Override
	public void replyAppRequest(String pInfo, String pMessage, String pTo) 
	{
		
	}

	@Override
	public void deleteAppRequest(String pID) 
	{
		
	}

	@Override
	public void fetchPic(String pUser, int pWidth, int pHeight) 
	{
		
	}

	/**
	 * Does nothing unless the app was detected as installed. Keywords are cleared after every
	 * attempt, including one that threw, so each post needs them set again; when not installed,
	 * they are kept.
	 */
	@Override
	public void postStatus() 
	{
		if(mInstalled)
		{
			if(!mRegister)
			{
				mWeiboShareAPI.registerApp();
				mRegister = true;
			}
			try 
			{
				if (mWeiboShareAPI.checkEnvironment(false)) 
				{
					if (mWeiboShareAPI.isWeiboAppSupportAPI()) 
					{
						// Apps reporting a support level of at least 10351 get the multi message,
						// which can carry an image; lower levels get a text-only single message.
						if (mWeiboShareAPI.getWeiboAppSupportAPI() >= 10351) 
						{
							sendMultiMessage();
						} 
						else 
						{
							sendSingleMessage();
						}
					} 
					else 
					{
						Toast.makeText(ZalreNixActivity.getInstance(), "系统不支持，抱歉", Toast.LENGTH_SHORT).show();
					}
				}
			} 
			catch (WeiboShareException e) 
			{
				e.printStackTrace();
				Toast.makeText(ZalreNixActivity.getInstance(), e.getMessage(), Toast.LENGTH_LONG).show();
			}
			ZalreNixSocialCore.getCore().clearStrings();
		}
	}
	private void sendMultiMessage() 
	{
		WeiboMultiMessage weiboMessage = new WeiboMultiMessage();
		weiboMessage.textObject = getTextObj();
		// The image is attached only when the "image" keyword is non-empty; getString returns ""
		// for a missing key.
		if(!ZalreNixSocialCore.getCore().getString("image").equals(""))
		{
			weiboMessage.imageObject = getImageObj();
		}
		
		SendMultiMessageToWeiboRequest request = new SendMultiMessageToWeiboRequest();
		// The transaction is set to the current time in milliseconds, so requests made in
		// different milliseconds carry different values.
		request.transaction = String.valueOf(System.currentTimeMillis());
		request.multiMessage = weiboMessage;
		mWeiboShareAPI.sendRequest(request);
	}
	
	private void sendSingleMessage() 
	{
		WeiboMessage weiboMessage = new WeiboMessage();
		weiboMessage.mediaObject = getTextObj();

		SendMessageToWeiboRequest request = new SendMessageToWeiboRequest();
		request.transaction = String.valueOf(System.currentTimeMillis());
		request.message = weiboMessage;
		mWeiboShareAPI.sendRequest(request);
	}
	
	private TextObject getTextObj() 
	{
		TextObject textObject = new TextObject();
		textObject.text = ZalreNixSocialCore.getCore().getString("text");
		return textObject;
	}
	
	private ImageObject getImageObj() 
	{
		ImageObject imageObject = new ImageObject();
		Bitmap thumb = getImageFromAssetsFile(ZalreNixSocialCore.getCore().getString("image"));
		imageObject.setImageObject(thumb);
		return imageObject;
	}
	
	/**
	 * Loads a bitmap from the app's assets by path. It returns null if the file cannot be opened
	 * or decoded, and getImageObj passes that null on to setImageObject.
	 */
	static Bitmap getImageFromAssetsFile(String fileName) 
	{
		Bitmap image = null;
		AssetManager am = ZalreNixActivity.getInstance().getResources().getAssets();
		try 
		{
			InputStream is = am.open(fileName);
			image = BitmapFactory.decodeStream(is);
			is.close();
		} 
		catch (IOException e) 
		{
			e.printStackTrace();
		}

		return image;
	}
}
