package com.welvedex.DayDayHero.uc;

import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.telephony.TelephonyManager;

import com.ZalreNix.lib.ZalreNixActivity;
import com.ZalreNix.lib.ZalreNixBillingCore;
import com.ZalreNix.lib.ZalreNixComponents;
import com.ZalreNix.lib.ZalreNixSocialCore;

import engine.Engine;

import java.lang.reflect.Field;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/**
 * Starts the game as Android does: the Application (CmgameApplication) first, then MainActivity
 * through create, start and resume, with the native engine stood in for by stubs/engine.
 */
@RunWith(RobolectricTestRunner.class)
public class Start {

	/** Launches MainActivity with this SIM operator code, in a process that has not run it yet. */
	public static ActivityController<MainActivity> launch(String simOperator) throws Exception {
		// Each launch must act like a fresh process. Nulling these static mInstance fields makes
		// the singletons build again, so the previous launch's carrier choice is not kept. A
		// renamed field throws NoSuchFieldException here.
		for (Class<?> single : new Class<?>[] {ZalreNixComponents.class, ZalreNixBillingCore.class, ZalreNixSocialCore.class}) {
			Field instance = single.getDeclaredField("mInstance");
			instance.setAccessible(true);
			// The field is static, so the target object is null.
			instance.set(null, null);
		}
		// The call record is static and would otherwise carry over from earlier launches in this
		// JVM.
		Engine.calls.clear();
		Application app = RuntimeEnvironment.getApplication();
		// This must be set before setup, because the carrier is read during launch.
		shadowOf(app.getSystemService(TelephonyManager.class)).setSimOperator(simOperator);
		return Robolectric.buildActivity(MainActivity.class).setup();
	}

	@Test
	public void start() throws Exception {
		MainActivity activity = launch("46000").get();
		assertFalse(activity.isFinishing());
		System.out.println("Started " + ZalreNixActivity.getAppTitle() + " " + ZalreNixActivity.getAppVersion()
				+ " on " + ZalreNixActivity.getAppParam("SIM_TYPE") + " billing, startup image showing");
	}
}
