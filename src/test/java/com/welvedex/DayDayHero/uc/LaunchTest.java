package com.welvedex.DayDayHero.uc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;

import com.ZalreNix.lib.ZalreNixActivity;
import com.ZalreNix.lib.ZalreNixComponents;
import com.ZalreNix.lib.ZalreNixStartupDialog;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class LaunchTest {

	@Test
	public void simOperatorPicksTheCarrier() throws Exception {
		// Each row holds a SIM operator code, then the expected SIM_TYPE, STORE_DBC and billing
		// class simple name. A code outside the listed ones, such as "31026" or the empty string,
		// falls back to the CN_MOBILE row.
		String[][] cases = {
				{"46000", "CN_MOBILE", "data/store-base.dbc", "ZalreNixBillingCMGame"},
				{"46002", "CN_MOBILE", "data/store-base.dbc", "ZalreNixBillingCMGame"},
				{"46007", "CN_MOBILE", "data/store-base.dbc", "ZalreNixBillingCMGame"},
				{"46001", "CN_UNICOM", "data/store-lt.dbc", "ZalreNixBillingUniPay"},
				{"46003", "CN_TELECOM", "data/store-dx2.dbc", "ZalreNixBillingEGame"},
				{"31026", "CN_MOBILE", "data/store-base.dbc", "ZalreNixBillingCMGame"},
				{"", "CN_MOBILE", "data/store-base.dbc", "ZalreNixBillingCMGame"}};
		for (String[] c : cases) {
			// Start.launch clears the singletons, so each row picks its billing object afresh.
			Start.launch(c[0]);
			// The operator code is the assert message, so a failure names its row.
			assertEquals(c[0], c[1], ZalreNixActivity.getAppParam("SIM_TYPE"));
			assertEquals(c[0], c[2], ZalreNixActivity.getAppParam("STORE_DBC"));
			assertEquals(c[0], c[3], ZalreNixComponents.getInstance().getBillingObject().getClass().getSimpleName());
			// PAY_TYPE is the same for every operator.
			assertEquals(c[0], "SIMPLE_3IN1", ZalreNixActivity.getAppParam("PAY_TYPE"));
		}
	}

	@Test
	public void launchShowsStartupAndPreparesFilesAndName() throws Exception {
		MainActivity activity = Start.launch("46000").get();
		// Only the last dialog shown is checked, so any dialog shown after the startup one during
		// launch fails this.
		Dialog startup = ShadowDialog.getLatestDialog();
		assertTrue(startup instanceof ZalreNixStartupDialog && startup.isShowing());
		assertTrue(new File(ZalreNixActivity.getFilesDirPath()).isDirectory());
		assertEquals("com.welvedex.DayDayHero.uc", ZalreNixActivity.getAppName());
		// The app name must match both the package literal and the bundle_id string resource.
		assertEquals(activity.getString(R.string.bundle_id), ZalreNixActivity.getAppName());
	}
}
