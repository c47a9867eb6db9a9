package com.ZalreNix.lib;

/**
 * One analytics backend. ZalreNixActivity starts it once per type and forwards events and
 * lifecycle calls to every started backend.
 */
public interface ZalreNixAnalyticsInterface {
	/**
	 * The string that the registry lookup and ZalreNixActivity's start-once-per-type check match
	 * against.
	 */
	public String getType();
	
	public void startSession(String pApiKey);
	
	public void endSession();
	
	public void logForEvent(String pKey,String pInfo);
	
	/**
	 * Opens a trace that traceEnd closes with the same key.
	 */
	public void traceBegin(String pKey,String pInfo);
	
	public void traceEnd(String pKey);
	
	public void onPause();
	
	public void onResume();
}
