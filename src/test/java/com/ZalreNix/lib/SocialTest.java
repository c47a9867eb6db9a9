/*
 * Robolectric tests of ZalreNixSocialCore. They cover routing calls by type to registered
 * backends, with lifecycle and activity-result calls going to every backend, the removed-request
 * and suggestion stores, Weibo and WeChat shares that depend on whether each client is installed,
 * and the native share chooser for text and for an image file.
 */
package com.ZalreNix.lib;

import static android.os.Looper.getMainLooper;
import static java.util.Arrays.asList;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.Signature;
import android.net.Uri;
import android.os.Bundle;

import com.welvedex.DayDayHero.uc.MainActivity;
import com.welvedex.DayDayHero.uc.Start;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class SocialTest {

	@Test
	public void callsReachTheObjectOfTheirType() throws Exception {
		ActivityController<MainActivity> controller = Start.launch("46000");
		Recorder first = new Recorder("first");
		Recorder second = new Recorder("second");
		ZalreNixComponents.getInstance().addSocialObject(first);
		ZalreNixComponents.getInstance().addSocialObject(second);

		// No object has type "unknown", so its calls must reach neither recorder.
		for (String type : new String[] {"first", "unknown"}) {
			ZalreNixSocialCore.initSDK(type, "id", "secret");
			ZalreNixSocialCore.login(type);
			ZalreNixSocialCore.logout(type);
			ZalreNixSocialCore.sendAppRequest(type, "info", "msg", "to");
			ZalreNixSocialCore.fetchAppRequests(type);
			ZalreNixSocialCore.replyAppRequest(type, "info", "msg", "to");
			ZalreNixSocialCore.deleteAppRequest(type, "req");
			ZalreNixSocialCore.fetchPic(type, "user", 50, 60);
			ZalreNixSocialCore.postStatus(type);
		}
		// The routed work runs on the main looper, so the recorders only see it after idling.
		shadowOf(getMainLooper()).idle();
		assertEquals(1, ZalreNixSocialCore.isLogged("first"));
		// An unknown type gives 0. For "first", the answer comes from its getLoggedState.
		assertEquals(0, ZalreNixSocialCore.isLogged("unknown"));
		// The activity result, saved state, pause and resume reach both recorders, not only the
		// initialised one.
		controller.get().onActivityResult(7, 8, null);
		controller.saveInstanceState(new Bundle()).pause().resume();

		assertEquals(asList("init[id, secret]", "login[]", "logout[]", "sendAppRequest[info, msg, to]", "fetchAppRequests[]",
				"replyAppRequest[info, msg, to]", "deleteAppRequest[req]", "fetchPic[user, 50, 60]", "postStatus[]",
				"getLoggedState[]", "handleActivityResult[7, 8]", "onSaveInstanceState[]", "onPause[]", "onResume[]"),
				first.calls);
		assertEquals(asList("handleActivityResult[7, 8]", "onSaveInstanceState[]", "onPause[]", "onResume[]"), second.calls);
	}

	@Test
	public void removedRequestsAndSuggestionsKeepWhatTheyAreGiven() {
		// Clearing first starts from an empty list, whatever earlier calls left behind.
		ZalreNixSocialCore.clearRemovedReq();
		ZalreNixSocialCore.addRemovedReq("r1");
		ZalreNixSocialCore.addRemovedReq("r2");
		assertEquals(asList("r1", "r2"), ZalreNixSocialCore.getCore().getRemovedReqs());
		ZalreNixSocialCore.clearRemovedReq();
		assertEquals(asList(), ZalreNixSocialCore.getCore().getRemovedReqs());

		ZalreNixSocialCore.clearSuggestions();
		ZalreNixSocialCore.addSuggestion("ab");
		ZalreNixSocialCore.addSuggestion("cd");
		// Suggestions are joined into one string, so "ab" and "cd" give "abcd".
		assertEquals("abcd", ZalreNixSocialCore.getCore().mSuggestions);
	}

	private static Object field(Object owner, String name) throws Exception {
		// getDeclaredField looks only at the owner's own class, not its superclasses.
		Field field = owner.getClass().getDeclaredField(name);
		field.setAccessible(true);
		return field.get(owner);
	}

	/** Launches, installs the client package when given, and shares "hello" with an image. */
	private static Intent share(String type, PackageInfo client) throws Exception {
		MainActivity activity = Start.launch("46000").get();
		if (client != null) {
			// Installing the package makes the client appear present to the SDK's checks.
			shadowOf(activity.getPackageManager()).installPackage(client);
		}
		ZalreNixSocialCore.initSDK(type, "appid", "secret");
		shadowOf(getMainLooper()).idle();
		ZalreNixSocialCore.setKeyWord("text", "hello");
		ZalreNixSocialCore.setKeyWord("image", "share.png");
		ZalreNixSocialCore.postStatus(type);
		shadowOf(getMainLooper()).idle();
		// null means the share started nothing.
		return shadowOf(activity).getNextStartedActivity();
	}

	@Test
	public void weiboShareDependsOnTheClient() throws Exception {
		// Without the client nothing starts, but the Weibo API still holds a download listener.
		assertNull(share("weibo", null));
		Object api = field(ZalreNixComponents.getInstance().getSocialObject("weibo"), "mWeiboShareAPI");
		assertNotNull(field(api, "downloadListener"));

		PackageInfo client = new PackageInfo();
		client.packageName = "com.sina.weibo";
		// At version 10350 the share carries the text without the image. At 10351 it targets the
		// client package and includes the image.
		client.versionCode = 10350;
		Intent sent = share("weibo", client);
		assertEquals("hello", sent.getStringExtra(Intent.EXTRA_TEXT));
		assertNull(sent.getParcelableExtra("image"));

		client.versionCode = 10351;
		sent = share("weibo", client);
		assertEquals("com.sina.weibo", sent.getPackage());
		assertEquals("hello", sent.getStringExtra(Intent.EXTRA_TEXT));
		assertNotNull(sent.getParcelableExtra("image"));
		// A share that goes out clears the text keyword.
		assertEquals("", ZalreNixSocialCore.getCore().getString("text"));
	}

	@Test
	public void weChatShareCarriesTheText() throws Exception {
		assertNull(share("wechat", null));

		PackageInfo weChat = new PackageInfo();
		weChat.packageName = "com.tencent.mm";
		// The SDK's own expected signature is read by reflection, so the fake install passes its
		// signature check.
		Field signature = Class.forName("com.tencent.mm.opensdk.openapi.WXApiImplComm").getDeclaredField("WX_APP_SIGNATURE");
		signature.setAccessible(true);
		weChat.signatures = new Signature[] {new Signature((String) signature.get(null))};
		Intent sent = share("wechat", weChat);
		assertEquals("com.tencent.mm", sent.getComponent().getPackageName());
		assertEquals("hello", sent.getStringExtra("_wxobject_description"));
		assertNotNull(sent.getByteArrayExtra("_wximageobject_imageData"));
		assertEquals("", ZalreNixSocialCore.getCore().getString("text"));
	}

	@Test
	public void nativeShareOfTextAndOfAnImage() throws Exception {
		MainActivity activity = Start.launch("46000").get();
		// An empty image path gives a plain-text share, wrapped in a chooser whose inner intent is
		// read back.
		ZalreNixSocialCore.nativeShare("hi", "", "http://example.com");
		shadowOf(getMainLooper()).idle();
		Intent send = shadowOf(activity).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals("text/*", send.getType());
		assertEquals("hi", send.getStringExtra(Intent.EXTRA_TEXT));

		File image = new File(activity.getCacheDir(), "picture.png");
		// Three bytes are enough, because the test checks only that the file is copied byte for
		// byte to shared.png in external files and shared as a file URI.
		Files.write(image.toPath(), new byte[] {1, 2, 3});
		ZalreNixSocialCore.nativeShare("hi", image.getPath(), "");
		shadowOf(getMainLooper()).idle();
		Intent chooser = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals("image/*", send.getType());
		File shared = new File(activity.getExternalFilesDir(null), "shared.png");
		assertEquals(Uri.fromFile(shared), send.getParcelableExtra(Intent.EXTRA_STREAM));
		assertArrayEquals(new byte[] {1, 2, 3}, Files.readAllBytes(shared.toPath()));
	}
}
