/*
 * Posts to WeChat with the open SDK. init creates an IWXAPI for the app id and registers the app.
 * postStatus reads the text and image keywords held by ZalreNixSocialCore, builds a media message
 * and sends it. mIsLogged is never reassigned, so getLoggedState always returns 1, and the stub
 * methods return fixed values or do nothing.
 */
package com.ZalreNix.lib;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;

import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXImageObject;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXTextObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * WeChat supports only sharing to Moments through postStatus; the login, request and picture
 * methods do nothing.
 */
public class ZalreNixSocialWeChat implements ZalreNixSocialInterface
{
	/**
	 * Stays null until init runs, which postStatus checks before it uses it.
	 */
	private IWXAPI mWXAPI = null;
	private String mAppId;
	private boolean mIsLogged = true;
	
	@Override
	public String getType() 
	{
		return "wechat";
	}
	
	@Override
	public void init(String pPID, String pSecret) 
	{
		mAppId = pPID;
		// The activity singleton must exist before init is called.
		mWXAPI = WXAPIFactory.createWXAPI(ZalreNixActivity.getInstance(), mAppId);
		mWXAPI.registerApp(mAppId);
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
	 * Shares the "text" string, with the "image" asset when one is set, to WeChat Moments. Skipped
	 * unless WeChat is installed; the shared strings are cleared after any attempt.
	 */
	@Override
	public void postStatus() 
	{
		if(mWXAPI != null && mWXAPI.isWXAppInstalled())
		{
			String text = ZalreNixSocialCore.getCore().getString("text");
			WXMediaMessage msg = new WXMediaMessage();
			Bitmap image = null;
			// An empty image keyword means a text-only post. The asset loader is the one the Weibo
			// backend uses.
			if(!ZalreNixSocialCore.getCore().getString("image").equals(""))
			{
				image = ZalreNixSocialWeibo.getImageFromAssetsFile(ZalreNixSocialCore.getCore().getString("image"));
			}
			// When no bitmap came back, a text object is sent instead, so the post still goes out.
			if(image != null)
			{
				msg.mediaObject = new WXImageObject(image);
			}
			else
			{
				WXTextObject textObject = new WXTextObject();
				textObject.text = text;
				msg.mediaObject = textObject;
			}
			// Title and description both carry the text, even for an image post.
			msg.title = text;
			msg.description = text;
			
			SendMessageToWX.Req req = new SendMessageToWX.Req();
			// The current time in milliseconds serves as the request's transaction string.
			req.transaction = String.valueOf(System.currentTimeMillis());
			req.message = msg;
			// The timeline scene targets Moments rather than a chat.
			req.scene = SendMessageToWX.Req.WXSceneTimeline;
			mWXAPI.sendReq(req);
			// The keywords must be set again before the next post. SocialTest reads "text" back as
			// empty.
			ZalreNixSocialCore.getCore().clearStrings();
		}
	}
}
