/*
 * Sets up the game activity before its base class starts. It loads the game's native library, sets
 * the bundle ID and startup image, then reads the SIM operator code to choose a carrier profile.
 * That profile sets the SIM_TYPE and STORE_DBC app parameters and the billing object on the shared
 * ZalreNixComponents instance. Analytics and two social objects are added after that, and only
 * then does the base onCreate run.
 */
package com.welvedex.DayDayHero.uc;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.telephony.TelephonyManager;

import com.ZalreNix.lib.ZalreNixActivity;
import com.ZalreNix.lib.ZalreNixAnalyticsFlurry;
import com.ZalreNix.lib.ZalreNixBillingCMGame;
import com.ZalreNix.lib.ZalreNixBillingEGame;
import com.ZalreNix.lib.ZalreNixBillingUniPay;
import com.ZalreNix.lib.ZalreNixComponents;
import com.ZalreNix.lib.ZalreNixSocialWeChat;
import com.ZalreNix.lib.ZalreNixSocialWeibo;

public class MainActivity extends ZalreNixActivity {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		// Load native library, then configure the app before super.onCreate
		System.loadLibrary("ALittleWar2");
		
		setBundleStringId(R.string.bundle_id); // Set Identify ID

		setStartupImgId(R.drawable.startup, Color.BLACK, false); // Set Startup Image


		// PAY_TYPE is the same for every carrier, so it is set once, before the branch.
		super.setAppParam("PAY_TYPE", "SIMPLE_3IN1");

		/*
		 * 根据各个运营商设置对应的参数：中国移动，中国联通，中国电信
		 * SIM_TYPE: 		CN_MOBILE/CN_UNICOM/CN_TELECOM
		 * STORE_DBC：		data/store-base.dbc/data/store-lt.dbc/data/store-dx2.dbc
		 * Billing：		中国移动--> CMGame
		 * 					中国电信--> EGame
		 * 					中国联通--> UniPay
		 */
		TelephonyManager iPhoneManager = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE); 
		// getSimOperator returns the SIM's MCC+MNC code; an empty result sends control to the
		// no-SIM branch.
		String iNumeric = iPhoneManager.getSimOperator(); 
		if (iNumeric.length() > 0) { 
			   // Three codes lead to one profile; for example, "46007" gives CN_MOBILE,
			   // store-base.dbc and CMGame billing.
			   if (iNumeric.equals("46000") || iNumeric.equals("46002") || iNumeric.equals("46007")) { 
			   //中国移动 
			   	   super.setAppParam("SIM_TYPE", "CN_MOBILE");
			   	   super.setAppParam("STORE_DBC", "data/store-base.dbc");
				   // Each branch pairs one store file with one billing class, so the two always
				   // match.
				   ZalreNixComponents.getInstance().setBillingObject(new ZalreNixBillingCMGame());
			   } 
			   else if (iNumeric.equals("46001")) { 
				   //中国联通 
					super.setAppParam("SIM_TYPE", "CN_UNICOM");
					super.setAppParam("STORE_DBC", "data/store-lt.dbc");
					ZalreNixComponents.getInstance().setBillingObject(new ZalreNixBillingUniPay());
			   } 
			   else if (iNumeric.equals("46003")) { 
				   //中国电信 
			  		super.setAppParam("SIM_TYPE", "CN_TELECOM");
			  		super.setAppParam("STORE_DBC", "data/store-dx2.dbc");
					ZalreNixComponents.getInstance().setBillingObject(new ZalreNixBillingEGame());
			   } 
			   else {
				   //中国移动
				   	   super.setAppParam("SIM_TYPE", "CN_MOBILE");
				   	   super.setAppParam("STORE_DBC", "data/store-base.dbc");
					   ZalreNixComponents.getInstance().setBillingObject(new ZalreNixBillingCMGame());
			   } 
		} else { 
			   // 没有SIM卡：中国移动
		   	   super.setAppParam("SIM_TYPE", "CN_MOBILE");
		   	   super.setAppParam("STORE_DBC", "data/store-base.dbc");
			   ZalreNixComponents.getInstance().setBillingObject(new ZalreNixBillingCMGame());
		}
		
		// These are registered whichever carrier was chosen.
		ZalreNixComponents.getInstance().addAnalyticsSDK(new ZalreNixAnalyticsFlurry()); // Use Flurry
		
		ZalreNixComponents.getInstance().addSocialObject(new ZalreNixSocialWeChat()); // Use WeChat
		ZalreNixComponents.getInstance().addSocialObject(new ZalreNixSocialWeibo()); // Use Sina Weibo

		// This runs last, so every parameter and component above is already set when the base
		// class's onCreate runs.
		super.onCreate(savedInstanceState);
	}
}
