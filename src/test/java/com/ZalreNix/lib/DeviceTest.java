/*
 * Robolectric tests of the static device and app queries on ZalreNixActivity. They cover title,
 * version, time zone, model, OS version, country, screen size and orientation, the MAC address
 * with Wi-Fi on or off, network reachability, stored preferences, opening a URL and ending the
 * process.
 */
package com.ZalreNix.lib;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.view.Surface;

import com.welvedex.DayDayHero.uc.MainActivity;
import com.welvedex.DayDayHero.uc.Start;

import java.util.Locale;
import java.util.TimeZone;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowBuild;
import org.robolectric.shadows.ShadowDisplay;
import org.robolectric.shadows.ShadowWifiInfo;

@RunWith(RobolectricTestRunner.class)
public class DeviceTest {

	@Test
	public void deviceAndAppFacts() throws Exception {
		// 640x360 dp at mdpi, where one dp is one pixel, so the sizes come back as 640 and 360.
		RuntimeEnvironment.setQualifiers("w640dp-h360dp-mdpi");
		// Zone, locale and model are set before launch. getTimeZone is expected to give the zone's
		// long name in US English.
		TimeZone.setDefault(TimeZone.getTimeZone("Asia/Shanghai"));
		Locale.setDefault(Locale.US);
		ShadowBuild.setModel("Hero Phone");
		Start.launch("46000");

		assertEquals("DayDayHero", ZalreNixActivity.getAppTitle());
		assertEquals("1.0", ZalreNixActivity.getAppVersion());
		assertEquals("China Standard Time", ZalreNixActivity.getTimeZone());
		assertEquals("Hero Phone", ZalreNixActivity.getDeviceName());
		assertEquals(Build.VERSION.RELEASE, ZalreNixActivity.getOsVersion());
		assertEquals("US", ZalreNixActivity.getCountryCode());
		assertEquals(640, ZalreNixActivity.getScreenWidth());
		assertEquals(360, ZalreNixActivity.getScreenHeight());
		// Orientation comes from the display rotation: the half turn gives 0 and the three-quarter
		// turn gives 1.
		shadowOf(ShadowDisplay.getDefaultDisplay()).setRotation(Surface.ROTATION_180);
		assertEquals(0, ZalreNixActivity.isLandscape());
		shadowOf(ShadowDisplay.getDefaultDisplay()).setRotation(Surface.ROTATION_270);
		assertEquals(1, ZalreNixActivity.isLandscape());
	}

	@Test
	public void macAddressLeavesWifiAsItWas() throws Exception {
		MainActivity activity = Start.launch("46000").get();
		WifiManager wifi = (WifiManager) activity.getSystemService(Context.WIFI_SERVICE);
		WifiInfo info = ShadowWifiInfo.newInstance();
		shadowOf(info).setMacAddress("12:34:56:78:9a:bc");
		shadowOf(wifi).setConnectionInfo(info);
		// Run with Wi-Fi on and then off. The address is read either way, and afterwards the
		// enabled state must still match what was set.
		for (boolean enabled : new boolean[] {true, false}) {
			wifi.setWifiEnabled(enabled);
			assertEquals("12:34:56:78:9a:bc", ZalreNixActivity.getMacAddress());
			assertEquals(enabled, wifi.isWifiEnabled());
		}
	}

	@Test
	public void networkReachableFollowsTheActiveNetwork() throws Exception {
		MainActivity activity = Start.launch("46000").get();
		// At launch the shadow has an active network, which gives 1. A null active network gives
		// 0.
		assertEquals(1, ZalreNixActivity.networkReachable());
		shadowOf((ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
		assertEquals(0, ZalreNixActivity.networkReachable());
	}

	@Test
	public void preferencesOpenUrlAndTerminate() throws Exception {
		MainActivity activity = Start.launch("46000").get();
		ZalreNixActivity.writePreference("best", "42");
		assertEquals("42", ZalreNixActivity.readPreference("best"));
		// An unset key reads as "", not null.
		assertEquals("", ZalreNixActivity.readPreference("missing"));

		ZalreNixActivity.openURL("http://example.com/news");
		Intent view = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, view.getAction());
		assertEquals(Uri.parse("http://example.com/news"), view.getData());

		assertFalse(activity.isFinishing());
		ZalreNixActivity.terminateProcess();
		// The finish is checked only after the main looper has been idled.
		shadowOf(getMainLooper()).idle();
		assertTrue(activity.isFinishing());
	}
}
