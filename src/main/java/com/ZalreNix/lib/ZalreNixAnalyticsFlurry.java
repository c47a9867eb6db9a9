/*
 * Sends analytics calls to FlurryAgent, with the activity singleton as its context. startSession
 * configures the agent with the API key before it opens the session, while onPause and onResume
 * close and reopen that session with the activity. Event and trace calls pick the overload without
 * parameters for empty info and otherwise pass a map built by getParams.
 */
package com.ZalreNix.lib;

import com.flurry.android.FlurryAgent;

import java.util.HashMap;

/**
 * Analytics backend on Flurry. An event's info, when not empty, goes with it as its "info"
 * parameter.
 */
public class ZalreNixAnalyticsFlurry implements ZalreNixAnalyticsInterface {
	
	@Override
	public String getType() {
		return "flurry";
	}
	
	@Override
	public void startSession(String pApiKey) {
		// Configures the agent with the key, which has to happen before onStartSession.
		new FlurryAgent.Builder().build(ZalreNixActivity.getInstance(), pApiKey);
		FlurryAgent.onStartSession(ZalreNixActivity.getInstance());
	}
	
	@Override
	public void endSession() {
		FlurryAgent.onEndSession(ZalreNixActivity.getInstance());
	}
	
	@Override
	public void logForEvent(String pKey, String pInfo) {
		// pInfo must not be null, because equals is called on it.
		if(pInfo.equals(""))
			FlurryAgent.logEvent(pKey);
		else
			FlurryAgent.logEvent(pKey, getParams(pInfo));
	}
	
	@Override
	public void traceBegin(String pKey, String pInfo) {
		// The trailing true makes the event timed, so traceEnd with the same key closes it.
		if(pInfo.equals(""))
			FlurryAgent.logEvent(pKey, true);
		else
			FlurryAgent.logEvent(pKey, getParams(pInfo), true);
	}
	
	@Override
	public void traceEnd(String pKey) {
		FlurryAgent.endTimedEvent(pKey);
	}
	
	@Override
	public void onPause() {
		FlurryAgent.onEndSession(ZalreNixActivity.getInstance());
	}
	
	@Override
	public void onResume() {
		FlurryAgent.onStartSession(ZalreNixActivity.getInstance());
	}
	
	private HashMap<String, String> getParams(String pInfo) {
		// A new one-entry map for each call, so info "3" becomes {info=3}.
		HashMap<String, String> params = new HashMap<String, String>();
		params.put("info", pInfo);
		return params;
	}
}
