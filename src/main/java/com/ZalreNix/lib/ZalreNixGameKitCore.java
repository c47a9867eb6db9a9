/*
 * Singleton that holds the game-services implementation from the components registry and relays
 * work to it. initialize fetches the implementation and queues an init message on the activity's
 * handler. Score submission and leaderboard display are queued the same way and dropped silently
 * while no implementation is held. onDestroy and onActivityResult re-fetch from the registry each
 * time instead of relying on initialize. Sign-in results are forwarded to native code on the UI
 * thread.
 */
package com.ZalreNix.lib;

import android.content.Intent;
import android.os.Message;

public class ZalreNixGameKitCore {
	private static ZalreNixGameKitCore mInstance= null;
	private ZalreNixGameKitInterface mGameKitSDK= null;

	private ZalreNixGameKitCore () {
		
	}
	
	public static ZalreNixGameKitCore getCore() {
		if ( mInstance == null ) mInstance= new ZalreNixGameKitCore();
		return mInstance;
	}
	
	public ZalreNixGameKitInterface getGameKitSDK() {
		return mGameKitSDK;
	}

	public static void initialize( String sArg ) {
		getCore().mGameKitSDK= ZalreNixComponents.getInstance().getGameKitObject();
		if ( getCore().mGameKitSDK == null ) return;
    	Message msg= new Message();
    	msg.what= ZalreNixHandler.HANDLER_GAMEKIT_INIT;
    	msg.obj= new ZalreNixHandler.GameKitInitMessage(getCore().mGameKitSDK, sArg);
    	ZalreNixActivity.getInstance().getHandler().sendMessage(msg);
	}
	
	public void onDestroy() {
		// Re-fetches first, so destroy reaches the registry's current object even if initialize
		// never ran.
		getCore().mGameKitSDK= ZalreNixComponents.getInstance().getGameKitObject();
		if ( getCore().mGameKitSDK != null ) getCore().mGameKitSDK.destroy();
	}

	public void onActivityResult(int request, int response, Intent data) {
		getCore().mGameKitSDK= ZalreNixComponents.getInstance().getGameKitObject();
		if ( getCore().mGameKitSDK == null ) return;
		getCore().mGameKitSDK.handleActivityResult(request, response, data);
	}

	/**
	 * Package-private, unlike the other static relays, so only code in this package can submit
	 * scores.
	 */
	static void submitHighScore(int nScore, String pLeaderboard) {
		if ( getCore().mGameKitSDK == null ) return;
    	Message msg= new Message();
    	msg.what= ZalreNixHandler.HANDLER_GAMEKIT_SUBMIT_HIGHSCORE;
    	msg.obj= new ZalreNixHandler.GameKitSubmitHighScoreMessage(getCore().mGameKitSDK, nScore, pLeaderboard);
    	ZalreNixActivity.getInstance().getHandler().sendMessage(msg);
	}
	public static void showLeaderboard(String pLeaderboard) {
		if ( getCore().mGameKitSDK == null ) return;
    	Message msg= new Message();
    	msg.what= ZalreNixHandler.HANDLER_GAMEKIT_SHOW_LEADERBOARD;
    	msg.obj= new ZalreNixHandler.GameKitShowLeaderboardMessage(getCore().mGameKitSDK, pLeaderboard);
    	ZalreNixActivity.getInstance().getHandler().sendMessage(msg);
	}

	/**
	 * Instance method, unlike the static relays; pRet and both strings pass to native code
	 * unchanged.
	 */
	public void OnSigned(final int pRet, final String pArg0, final String pArg1) {
		ZalreNixActivity.getInstance().runOnUiThread(new Runnable() {
			@Override
			public void run() {
				nativeOnSigned( pRet, pArg0, pArg1 );
			}});
	}
	private native static void nativeOnSigned( int pRet, String pArg0, String pArg1 );
}
