/*
 * Hosts the native game as a NativeActivity and exposes static entry points for querying device
 * and app details, showing dialogs, opening links, storing preferences and driving analytics
 * sessions. Every static method works through the instance stored by the constructor, so none may
 * run before the activity is constructed. Lifecycle callbacks fan out to the billing, game-kit,
 * audio, social, ad-banner and analytics objects. Dialog requests are posted as messages to the
 * handler created in onCreate, and handleMsgBtn and handleEditDidEnd forward dialog results to
 * native code.
 */
package com.ZalreNix.lib;

import android.app.NativeActivity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Message;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.KeyEvent;
import android.view.Surface;
import android.view.WindowManager;

import com.unicom.dcLoader.R;

import java.io.File;
import java.util.HashMap;
import java.util.Locale;
import java.util.TimeZone;
import java.util.concurrent.ConcurrentHashMap;

public class ZalreNixActivity extends NativeActivity {

	// Activity instance
	private static ZalreNixActivity mActivity = null;
	/**
	 * Kept from onCreate so components created later can read the state the activity was restored
	 * with; it is null on a fresh start.
	 */
	private Bundle mSavedInstanceState;
	/**
	 * Created in onCreate; every dialog and ad-banner request is sent through it, so those
	 * requests need onCreate to have run first.
	 */
	private ZalreNixHandler mHandler;

	// analytics; the native thread adds sessions while the UI thread iterates in onPause/onResume
	private ConcurrentHashMap<String, ZalreNixAnalyticsInterface> mAnalyticsObjs = new ConcurrentHashMap<String, ZalreNixAnalyticsInterface>();
	
	// internal files path
	private String mFilesDirPath;
	
	/**
	 * Key/value settings written by setAppParam and read by getAppParam, which turns a missing key
	 * into the empty string.
	 */
	private HashMap<String, String> mCustomParams = new HashMap<String, String>();
	
	// for exit game
	public interface ExitInterface {
		public void onShow();
	}
	/**
	 * Set by a billing component; showExit calls it and reports whether one was set.
	 */
	private ExitInterface mExitInterface = null;
	
	/**
	 * Exists only while the startup image is shown: created in onCreate when an image id was set,
	 * and cleared by hideStartupDlg.
	 */
	private ZalreNixStartupDialog mStartupDlg = null;
	
	/**
	 * -1 means no startup image; setStartupImgId must run before onCreate for the dialog to
	 * appear, because onCreate checks this value only once.
	 */
	private int mStartupImgId = -1;
	
	private boolean mStartupImgStretch = false;
	
	/**
	 * Background value handed to the startup dialog; setStartupImgId replaces it.
	 */
	private int mStartUpBgClr = 0xFF000000;
	/**
	 * String resource read first by getAppName; setBundleStringId can point it at another
	 * resource.
	 */
	private int mBundleStringId = R.layout.activity_main;
	
	/**
	 * Each construction overwrites the static reference, so getInstance returns the most recently
	 * created activity.
	 */
	public ZalreNixActivity() {
		mActivity = this;
	}
	
	public static ZalreNixActivity getInstance() {
		return mActivity;
	}
	
	public Bundle getSavedInstanceState() {
		return mSavedInstanceState;
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mSavedInstanceState = savedInstanceState;
		
		if(mStartupImgId!=-1) {
			mStartupDlg = new ZalreNixStartupDialog(this,mStartUpBgClr,mStartupImgStretch);
			mStartupDlg.setCancelable(false);
			// The listener returns false for every key, so keys get the dialog's default handling;
			// with setCancelable(false) the dialog stays until hideStartupDlg dismisses it.
			mStartupDlg.setOnKeyListener(new DialogInterface.OnKeyListener(){
				@Override
				public boolean onKey(DialogInterface dialog, int keyCode,KeyEvent event) {
					return false;
				}	
			});
			mStartupDlg.show();
		}
		
		mHandler = new ZalreNixHandler();
		
		// retrieve internal files path
		File fPath = getFilesDir();
		// mkdirs makes sure the directory exists before its path is published through
		// getFilesDirPath.
		fPath.mkdirs();
		mFilesDirPath = fPath.getPath();
		
		// Keeps the display awake while this window is visible.
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON,
				WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
	}
	
	@Override
	protected void onDestroy() {
		// The billing and game-kit cores are torn down and audio is destroyed before the
		// framework's own onDestroy runs.
		ZalreNixBillingCore.getCore().onDestroy();
		ZalreNixGameKitCore.getCore().onDestroy();
		ZalreNixAudio.Destroy();
		
		super.onDestroy();
	}
	
	@Override
	protected void onPause() {
		super.onPause();
		// Analytics sessions pause first, then audio, social and ad banners, in the same order
		// onResume resumes them.
		for(String m : mAnalyticsObjs.keySet()) {
			ZalreNixAnalyticsInterface val = mAnalyticsObjs.get(m);
			val.onPause();
		}
		
		ZalreNixAudio.getInstance().onPause();
		ZalreNixSocialCore.getCore().onPause();
		ZalreNixAdBannerCore.getCore().onPause();
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		for(String m : mAnalyticsObjs.keySet()) {
			ZalreNixAnalyticsInterface val = mAnalyticsObjs.get(m);
			val.onResume();
		}
		
		ZalreNixAudio.getInstance().onResume();
		ZalreNixSocialCore.getCore().onResume();
		ZalreNixAdBannerCore.getCore().onResume();		
	}
	
	@Override  
	protected void onActivityResult(int requestCode, int resultCode, Intent data) { 	
		super.onActivityResult(requestCode, resultCode, data);
		// Every core receives every result and request codes are not filtered here, so each core
		// must ignore codes it did not start.
		ZalreNixBillingCore.getCore().onActivityResult(requestCode, resultCode, data);
		ZalreNixSocialCore.getCore().onActivityResult(requestCode, resultCode, data);
		ZalreNixGameKitCore.getCore().onActivityResult(requestCode, resultCode, data);
	}
	
	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		// Only the social core saves state here.
		ZalreNixSocialCore.getCore().onSaveInstanceState(outState);
	}
	
	/**
	 * Callable from any thread: the dismissal is posted to the UI thread, where dialogs must be
	 * touched. Does nothing when no startup image was configured.
	 */
	public static void hideStartupDlg() {
		if(mActivity.mStartupImgId!=-1) {
			mActivity.runOnUiThread(new Runnable(){

				@Override
				public void run() {
					mActivity.mStartupDlg.dismiss();
					mActivity.mStartupDlg = null;
				}
				
			});
		}
	}
	
	public int getStartupImgId() {
		return mStartupImgId;
	}
	
	public void setBundleStringId(int pID) {
		mBundleStringId = pID;
	}
	
	/**
	 * Takes effect only when called before onCreate, which decides once whether to show the
	 * startup dialog.
	 */
	public void setStartupImgId(int pID,int pBgClr,boolean pStretch) {
		mStartupImgId = pID;
		mStartUpBgClr = pBgClr;
		mStartupImgStretch = pStretch;
	}
	
	public static String getFilesDirPath() {
		return mActivity.mFilesDirPath;
	}
	
	public static String getMacAddress() {
		WifiManager wifi = (WifiManager) mActivity.getSystemService(Context.WIFI_SERVICE);
		// Wifi is left as the user set it; with wifi off the address is what the connection info
		// still holds.
		WifiInfo info = wifi.getConnectionInfo();
		return info.getMacAddress();
	}
	
	/**
	 * Reads the string resource mBundleStringId; when that is empty, falls back to the package
	 * label, or to "(unknown)" if the package cannot be found.
	 */
	public static String getAppName() {
		String appName = mActivity.getString(mActivity.mBundleStringId);
		if(appName.equals("")) {
			PackageManager pm = mActivity.getApplicationContext().getPackageManager();
			ApplicationInfo ai = null;
			try {
				ai = pm.getApplicationInfo(mActivity.getPackageName(), 0);
			} catch (final PackageManager.NameNotFoundException e) {
				ai = null;
			}
			appName = (String) (ai != null ? pm.getApplicationLabel(ai) : "(unknown)");
		}
		
		return appName;
	}
	
	/**
	 * Same label lookup as the fallback in getAppName, but the string resource is never consulted.
	 */
	public static String getAppTitle() {
		PackageManager pm = mActivity.getApplicationContext().getPackageManager();
		ApplicationInfo ai = null;
		try {
			ai = pm.getApplicationInfo(mActivity.getPackageName(), 0);
		} catch (final PackageManager.NameNotFoundException e) {
			ai = null;}
		final String appName = (String) (ai != null ? pm.getApplicationLabel(ai) : "(unknown)");
		return appName;
	}
	
	/**
	 * Returns the package versionName, or "1.0" when the package lookup throws.
	 */
	public static String getAppVersion() {
		PackageManager pm = mActivity.getApplicationContext().getPackageManager();
		String appVer = "1.0";
		try {
			appVer = pm.getPackageInfo(mActivity.getPackageName(), 0).versionName;
		} catch (PackageManager.NameNotFoundException e) {
		}
		return appVer;
	}
	
	/**
	 * Long display name of the default time zone in the default locale.
	 */
	public static String getTimeZone() {
		TimeZone tz = TimeZone.getDefault();
		return tz.getDisplayName();
	}
	
	public static String getDeviceName() {
		return Build.MODEL;
	}
	
	public static String getOsVersion() {
		return Build.VERSION.RELEASE;
	}
	
	public static String getCountryCode() {
		return Locale.getDefault().getCountry();
	}
	
	/**
	 * Width in pixels of the default display's metrics, logged under the ccLOG tag on each call.
	 */
	public static int getScreenWidth()
	{
		DisplayMetrics dm = new DisplayMetrics();
		mActivity.getWindowManager().getDefaultDisplay().getMetrics(dm);
		Log.d("ccLOG", "ScreenWidth = "+dm.widthPixels);
		return dm.widthPixels;
	}
	
	public static int getScreenHeight()
	{
		DisplayMetrics dm = new DisplayMetrics();
		mActivity.getWindowManager().getDefaultDisplay().getMetrics(dm);
		Log.d("ccLOG", "ScreenHeight = "+dm.heightPixels);
		return dm.heightPixels;
	}
	
	/**
	 * Returns 1 when the display is rotated a quarter turn from its natural orientation, such as
	 * ROTATION_90, and 0 otherwise; on a device whose natural orientation is landscape, 0
	 * therefore means landscape.
	 */
	public static int isLandscape() {
		int pInfo = 0;
		WindowManager windowManager = (WindowManager)mActivity.getSystemService(Context.WINDOW_SERVICE);
		int rotation = windowManager.getDefaultDisplay().getRotation();
		if(rotation == Surface.ROTATION_0 || rotation == Surface.ROTATION_180){
			// natural orientation
			pInfo = 0;
		} else {
			// rotated by 90 or 270 degrees
			pInfo = 1;
		}
		
		return pInfo;
	}
	
	/**
	 * Returns 1 after calling the registered exit handler on the calling thread, or 0 when none is
	 * set.
	 */
	public static int showExit() {
		int pInfo = 0;
		if(mActivity.mExitInterface!=null) {
			mActivity.mExitInterface.onShow();
			pInfo = 1;
		}
		
		return pInfo;
	}
	
	public void setExitInterface(ExitInterface pImpl) {
		mExitInterface = pImpl;
	}
	
	public static void scaleImage(String pImgFile,float pScale) {
	}
	
	/**
	 * finish runs on the UI thread; the activity closes but the process stays alive, unlike
	 * killMe.
	 */
	public static void terminateProcess() {
		ZalreNixActivity.getInstance().runOnUiThread(new Runnable(){
			public void run() {
				ZalreNixActivity.getInstance().finish();
			}
		});
	}
	
	/**
	 * Kills this process from the UI thread, so onDestroy and the cores' cleanup do not run.
	 */
	public static void killMe() {
		ZalreNixActivity.getInstance().runOnUiThread(new Runnable(){
			public void run() {
				android.os.Process.killProcess(android.os.Process.myPid());
			}
		});
	}
	
	/**
	 * Launches the home screen as a new task, then ends the process with System.exit(0) without
	 * waiting for the home activity to appear.
	 */
	public static void restartMe() {
		Intent startMain = new Intent(Intent.ACTION_MAIN);
		startMain.addCategory(Intent.CATEGORY_HOME);
		startMain.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		ZalreNixActivity.getInstance().startActivity(startMain);
		System.exit(0);
	}
	
	public ZalreNixHandler getHandler() {
		return mHandler;
	}
	
	public static String getAppParam(String pKey) {
		String val = getInstance().mCustomParams.get(pKey);
		if(val == null) {
			val = "";
		}
		
		return val;
	}
	
	public void setAppParam(String pKey,String pValue) {
		mCustomParams.put(pKey, pValue);
	}
	
	/**
	 * The dialogs are built on the handler's thread, not the caller's.
	 */
	public static void showMessageBox(String pTitle,String pMsg,String pOkay,String pCancel){
		// sendMessage only queues the request, so this returns before the box is shown.
		Message msg = new Message();  
		msg.what = ZalreNixHandler.HANDLER_SHOW_MSGBOX;  
		msg.obj = new ZalreNixHandler.MsgBoxMessage(pTitle, pMsg, pOkay,pCancel);  
		mActivity.mHandler.sendMessage(msg); 
    }
	
	/**
	 * Text, hint, keyboard type, password flag, maximum length and three placement values are
	 * packed into one EditDialogMessage and queued; the method does not wait for the dialog.
	 */
	public static void showEditDlg(String pText,String pHint,int pKbType,int pPassword,int pMaxLength,int pLeft,int pTop,int pRight){
		Message msg = new Message();  
		msg.what = ZalreNixHandler.HANDLER_SHOW_EDITDIALOG;  
		msg.obj = new ZalreNixHandler.EditDialogMessage(pText, pHint, pKbType, pPassword, pMaxLength, pLeft, pTop, pRight);  
		mActivity.mHandler.sendMessage(msg);  
    }
	
	public static void handleMsgBtn(int Idx) {
		nativeMsgBtn(Idx);
	}
	
	/**
	 * Forwards the text and done-key flag held in ZalreNixEditDialog's static fields, so those
	 * must be set before this is called.
	 */
	public static void handleEditDidEnd() {
		nativeEditDidEnd(ZalreNixEditDialog.mInputBoxValue,ZalreNixEditDialog.mDoneKey);
	}
	
	private static native void nativeMsgBtn(int index);
	
	private static native void nativeEditDidEnd(String inputValue,boolean doneKey);
	
	/**
	 * Returns 1 when an active network exists and reports itself available, and 0 when there is
	 * none or any exception is thrown.
	 */
	public static int networkReachable(){
		int pInfo = 0;
		try {
			ConnectivityManager manager =  (ConnectivityManager) mActivity.getSystemService(Context.CONNECTIVITY_SERVICE);
			NetworkInfo info = manager.getActiveNetworkInfo();
			if (info!=null && info.isAvailable()) 
				pInfo = 1;
		} catch (Exception e) {
			
		}
		
		return pInfo;
	}
	
	/**
	 * Any app that handles ACTION_VIEW for the parsed URI opens it; startActivity runs on the
	 * calling thread.
	 */
	public static void openURL(String pUrl) {
		Intent web = new Intent(Intent.ACTION_VIEW, Uri.parse(pUrl));
		mActivity.startActivity(web);
	}
	
	public static void writePreference(String pKey,String pValue) {
		SharedPreferences sp = mActivity.getSharedPreferences("user_info", 0);
	    SharedPreferences.Editor editor = sp.edit();
	    editor.putString(pKey, pValue);
	    // commit writes synchronously, so the caller blocks until the value is stored.
	    editor.commit();
	}
	
	public static String readPreference(String pKey) {
		SharedPreferences sp = mActivity.getSharedPreferences("user_info", 0);
	    // A missing key reads as the empty string, so a stored empty value and an absent key look
	    // the same.
	    String pValue = sp.getString(pKey, "");
	    
	    return pValue;
	}
	
	/**
	 * Starts at most one session per type: an existing entry is left as is and pApiKey is ignored;
	 * when no SDK is found for the type, nothing is started or stored.
	 */
	public static void analyticsStartSession(String pType,String pApiKey) {
		ZalreNixAnalyticsInterface pObj = mActivity.mAnalyticsObjs.get(pType);
		if(pObj == null) {
			pObj = ZalreNixComponents.getInstance().getAnalyticsSDK(pType);
			if(pObj != null) {
				pObj.startSession(pApiKey);
				mActivity.mAnalyticsObjs.put(pType,pObj);
			}
		}
	}
	
	/**
	 * Ends every session but leaves it in the map, so it still receives pause, resume and events,
	 * and analyticsStartSession will not start it again.
	 */
	public static void analyticsEndSession() {
		for(String m : mActivity.mAnalyticsObjs.keySet()) {
			ZalreNixAnalyticsInterface val = mActivity.mAnalyticsObjs.get(m);
			val.endSession();
		}
	}
	
	/**
	 * Sends the event to every started session.
	 */
	public static void analyticsLogEvent(String pKey,String pInfo) {
		
		for(String m : mActivity.mAnalyticsObjs.keySet()) {
			ZalreNixAnalyticsInterface val = mActivity.mAnalyticsObjs.get(m);
			val.logForEvent(pKey, pInfo);
		}
	}
	
	/**
	 * Each started session receives the trace start for pKey; analyticsTraceEnd with the same key
	 * closes it.
	 */
	public static void analyticsTraceBegin(String pKey,String pInfo) {
		for(String m : mActivity.mAnalyticsObjs.keySet()) {
			ZalreNixAnalyticsInterface val = mActivity.mAnalyticsObjs.get(m);
			val.traceBegin(pKey, pInfo);
		}
	}
	
	public static void analyticsTraceEnd(String pKey) {
		for(String m : mActivity.mAnalyticsObjs.keySet()) {
			ZalreNixAnalyticsInterface val = mActivity.mAnalyticsObjs.get(m);
			val.traceEnd(pKey);
		}
	}
}
