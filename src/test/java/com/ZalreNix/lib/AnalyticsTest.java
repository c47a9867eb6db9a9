/*
 * Robolectric tests of how ZalreNixActivity forwards analytics calls. The first test registers a
 * recording backend and checks that a start for an unregistered type is dropped, that a second
 * start of the same type is not forwarded, and that later events, pause and resume reach the
 * started backend in order. The second test drives the real Flurry backend through the same calls.
 */
package com.ZalreNix.lib;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.flurry.android.FlurryAgent;
import com.welvedex.DayDayHero.uc.MainActivity;
import com.welvedex.DayDayHero.uc.Start;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class AnalyticsTest {

	@Test
	public void sessionStartsOncePerTypeAndEventsReachStartedObjects() throws Exception {
		ActivityController<MainActivity> controller = Start.launch("46000");
		Recorder analytics = new Recorder("fake");
		ZalreNixComponents.getInstance().addAnalyticsSDK(analytics);

		// No backend of type "unknown" is registered, so this start reaches nothing.
		ZalreNixActivity.analyticsStartSession("unknown", "key0");
		ZalreNixActivity.analyticsStartSession("fake", "key1");
		// key2 never shows up in the recorded calls, because "fake" already has a session.
		ZalreNixActivity.analyticsStartSession("fake", "key2");
		ZalreNixActivity.analyticsLogEvent("level", "3");
		ZalreNixActivity.analyticsTraceBegin("fight", "boss");
		ZalreNixActivity.analyticsTraceEnd("fight");
		ZalreNixActivity.analyticsEndSession();
		// Pause and resume still reach the backend after endSession.
		controller.pause().resume();

		assertEquals(asList("startSession[key1]", "logForEvent[level, 3]", "traceBegin[fight, boss]",
				"traceEnd[fight]", "endSession[]", "onPause[]", "onResume[]"), analytics.calls);
	}

	@Test
	public void flurrySessionAndEvents() throws Exception {
		ActivityController<MainActivity> controller = Start.launch("46000");

		ZalreNixActivity.analyticsStartSession("flurry", "FLURRYKEY");
		ZalreNixActivity.analyticsLogEvent("open", "");
		ZalreNixActivity.analyticsLogEvent("level", "3");
		ZalreNixActivity.analyticsTraceBegin("fight", "boss");
		ZalreNixActivity.analyticsTraceEnd("fight");
		controller.pause().resume();
		// endSession runs last here, after the pause and resume.
		ZalreNixActivity.analyticsEndSession();

		assertTrue(FlurryAgent.isSessionActive());
	}
}
