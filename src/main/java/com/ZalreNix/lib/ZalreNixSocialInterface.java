/*
 * Declares what a social backend provides: a type string that registry lookups match, setup with
 * an id and secret, teardown, activity lifecycle hooks, a login state reported as an int, sending,
 * fetching, replying to and deleting app requests, fetching a picture, and posting a status.
 */
package com.ZalreNix.lib;

import android.content.Intent;
import android.os.Bundle;

/**
 * One social backend. ZalreNixSocialCore sends it work through ZalreNixHandler and forwards
 * lifecycle calls to every registered backend.
 */
public interface ZalreNixSocialInterface {
	public String getType();
	
	public void init(String pPID, String pSecret);
	
	public void destroy();
	
	public boolean handleActivityResult(int requestCode, int resultCode, Intent data);
	
	public void onSaveInstanceState(Bundle outState);
	
	public void onPause();
	
	public void onResume();
	
	public void login();
	
	public void logout();
	
	public int getLoggedState();
	
	public void sendAppRequest(String pInfo, String pMessage, String pTo);
	
	public void fetchAppRequests();
	
	public void replyAppRequest(String pInfo, String pMessage, String pTo);
	
	public void deleteAppRequest(String pID);
	
	public void fetchPic(String pUser, int pWidth, int pHeight);
	
	public void postStatus();
}
