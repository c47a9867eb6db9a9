/*
 * Test double for all three backend interfaces. Each call appends one entry: the method name
 * followed by Arrays.toString of its arguments, so logForEvent("level", "3") records
 * "logForEvent[level, 3]". Tests register it in ZalreNixComponents under the type given to the
 * constructor and compare calls against an expected list.
 */
package com.ZalreNix.lib;

import android.content.Intent;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** An analytics, billing and social backend of one type that records the calls reaching it. */
class Recorder implements ZalreNixAnalyticsInterface, ZalreNixBillingInterface, ZalreNixSocialInterface {
	/**
	 * Package-visible and kept in arrival order, so tests can assert the exact sequence. It is
	 * never cleared.
	 */
	final List<String> calls = new ArrayList<String>();
	private final String type;

	Recorder(String type) {
		this.type = type;
	}

	/**
	 * With no arguments the varargs array is empty, which gives "name[]". A float prints as, for
	 * example, 6.0.
	 */
	private void record(String name, Object... args) {
		calls.add(name + Arrays.toString(args));
	}

	/**
	 * Not recorded, so registry lookups by type never appear in calls.
	 */
	public String getType() { return type; }
	public void startSession(String key) { record("startSession", key); }
	public void endSession() { record("endSession"); }
	public void logForEvent(String key, String info) { record("logForEvent", key, info); }
	public void traceBegin(String key, String info) { record("traceBegin", key, info); }
	public void traceEnd(String key) { record("traceEnd", key); }
	public void onPause() { record("onPause"); }
	public void onResume() { record("onResume"); }

	public void initPayment(String a0, String a1, String a2, String a3, String a4, boolean sandBox) {
		record("initPayment", a0, a1, a2, a3, a4, sandBox);
	}
	public void destroyPayment() { record("destroyPayment"); }
	public void queryProducts(String products) { record("queryProducts", products); }
	public void tryPurchase(String sku, String payload) { record("tryPurchase", sku, payload); }
	public void addProduct(String id, String title, String desc, String priceStr, float price) {
		record("addProduct", id, title, desc, priceStr, price);
	}
	public boolean handleActivityResult(int request, int result, Intent data) {
		// Only the request and result codes are recorded, not the intent.
		record("handleActivityResult", request, result);
		return false;
	}

	public void init(String id, String secret) { record("init", id, secret); }
	public void destroy() { record("destroy"); }
	/**
	 * The bundle itself is not recorded.
	 */
	public void onSaveInstanceState(Bundle outState) { record("onSaveInstanceState"); }
	public void login() { record("login"); }
	public void logout() { record("logout"); }
	/**
	 * Always 1, which SocialTest's isLogged("first") check expects.
	 */
	public int getLoggedState() { record("getLoggedState"); return 1; }
	public void sendAppRequest(String info, String message, String to) { record("sendAppRequest", info, message, to); }
	public void fetchAppRequests() { record("fetchAppRequests"); }
	public void replyAppRequest(String info, String message, String to) { record("replyAppRequest", info, message, to); }
	public void deleteAppRequest(String id) { record("deleteAppRequest", id); }
	public void fetchPic(String user, int width, int height) { record("fetchPic", user, width, height); }
	public void postStatus() { record("postStatus"); }
}
