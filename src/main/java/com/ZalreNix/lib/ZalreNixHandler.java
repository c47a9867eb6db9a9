/*
 * Routes requests from other code to the ad, billing, social, game-service and dialog code on the
 * looper thread this handler belongs to. A caller wraps its arguments in one of the nested message
 * classes, places it in Message.obj, and sends it with the matching what code. handleMessage
 * switches on that code, and the private method for that code casts obj back to the class and
 * calls the class's forwarding method, which hands the stored arguments to the interface object it
 * holds. The message box and edit dialog build UI against the activity from
 * ZalreNixActivity.getInstance(), and the native share builds and launches a send intent itself.
 */
package com.ZalreNix.lib;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * There is no explicit constructor, so the implicit one calls Handler(), which binds to the looper
 * of the thread that creates this object. Every dialog, intent launch and forwarded call below
 * therefore runs on that thread.
 */
public class ZalreNixHandler extends Handler {
	/**
	 * The what codes are grouped by feature. Each must stay distinct, because handleMessage uses
	 * them as case labels and a duplicate label would not compile.
	 */
	public static final int HANDLER_INIT_ADBANNER = 513;
	public static final int HANDLER_LOAD_ADBANNER = 514;
	public static final int HANDLER_SHOW_ADBANNER = 515;
	public static final int HANDLER_SHOW_AD_FEATURE = 516;
	public static final int HANDLER_SHOW_MSGBOX   = 257;
	public static final int HANDLER_SHOW_EDITDIALOG   = 258;

	public static final int HANDLER_INIT_BILLING  = 769;
	public static final int HANDLER_TRY_BILLING   = 770;
	public static final int HANDLER_QUERY_BILLING   = 771;

	/**
	 * Declaration order differs from numeric order here (send is 1028, reply is 1030). Only the
	 * values matter to dispatch.
	 */
	public static final int HANDLER_SOCIAL_INIT   = 1025;
	public static final int HANDLER_SOCIAL_LOGIN  = 1026;
	public static final int HANDLER_SOCIAL_LOGOUT = 1027;
	public static final int HANDLER_SOCIAL_REPLY_APPREQ  = 1030;
	public static final int HANDLER_SOCIAL_SEND_APPREQ   = 1028;
	public static final int HANDLER_SOCIAL_FETCH_APPREQ  = 1029;
	public static final int HANDLER_SOCIAL_DELETE_APPREQ = 1031;
	public static final int HANDLER_SOCIAL_POST_STATUS   = 1033;
	public static final int HANDLER_SOCIAL_FETCH_PIC     = 1032;
	public static final int HANDLER_SOCIAL_NATIVE_SHARE  = 1040;

	public static final int HANDLER_GAMEKIT_INIT       = 1281;
	public static final int HANDLER_GAMEKIT_SUBMIT_HIGHSCORE  = 1282;
	public static final int HANDLER_GAMEKIT_SHOW_LEADERBOARD  = 1283;

	@Override
	public void handleMessage(Message msg) {
		// There is no default branch, so a what code without a case is dropped silently. Each
		// branch expects msg.obj to be the class its helper casts to: any other type throws
		// ClassCastException, and a null obj throws NullPointerException at the first field or
		// method access.
		switch (msg.what) {
			case HANDLER_SHOW_MSGBOX:
				showMsgBox(msg);
				break;
			case HANDLER_SHOW_EDITDIALOG:
				showEditDialog(msg);
				break;
			case HANDLER_INIT_ADBANNER:
				initAdBanner(msg);
				break;
			case HANDLER_LOAD_ADBANNER:
				loadAdBanner(msg);
				break;
			case HANDLER_SHOW_ADBANNER:
				showAdBanner(msg);
				break;
			case HANDLER_SHOW_AD_FEATURE:
				showAdFeature(msg);
				break;
			case HANDLER_INIT_BILLING:
				initBilling(msg);
				break;
			case HANDLER_TRY_BILLING:
				tryBilling(msg);
				break;
			case HANDLER_QUERY_BILLING:
				queryBilling(msg);
				break;
			case HANDLER_SOCIAL_INIT:
				socialInit(msg);
				break;
			case HANDLER_SOCIAL_LOGIN:
				socialLogin(msg);
				break;
			case HANDLER_SOCIAL_LOGOUT:
				socialLogout(msg);
				break;
			case HANDLER_SOCIAL_SEND_APPREQ:
				socialSendAppReq(msg);
				break;
			case HANDLER_SOCIAL_FETCH_APPREQ:
				socialFetchAppReq(msg);
				break;
			case HANDLER_SOCIAL_REPLY_APPREQ:
				socialReplyAppReq(msg);
				break;
			case HANDLER_SOCIAL_DELETE_APPREQ:
				socialDeleteAppReq(msg);
				break;
			case HANDLER_SOCIAL_FETCH_PIC:
				socialFetchPic(msg);
				break;
			case HANDLER_SOCIAL_POST_STATUS:
				socialPostStatus(msg);
				break;
			case HANDLER_SOCIAL_NATIVE_SHARE:
				socialNativeShare(msg);
				break;
			case HANDLER_GAMEKIT_INIT:
				gameKitInit(msg);
				break;
			case HANDLER_GAMEKIT_SUBMIT_HIGHSCORE:
				gameKitSubmitHighScore(msg);
				break;
			case HANDLER_GAMEKIT_SHOW_LEADERBOARD:
				gameKitShowLeaderBoard(msg);
				break;
		}
	}

	/**
	 * Because the dialog is not cancelable, back presses and outside taps cannot close it, so the
	 * only ways out are the two buttons. Each button dismisses the dialog and passes its own index
	 * to ZalreNixActivity.handleMsgBtn: 0 for the positive button and 1 for the negative one.
	 */
	private void showMsgBox(Message msg) {
		final MsgBoxMessage msgboxMsg = (MsgBoxMessage)msg.obj;
		AlertDialog.Builder dialog = new AlertDialog.Builder(ZalreNixActivity.getInstance());
		dialog.setTitle(msgboxMsg.mTitle);
		dialog.setMessage(msgboxMsg.mMessage);
		dialog.setCancelable(false);
		dialog.setPositiveButton(msgboxMsg.mOkayText,new DialogInterface.OnClickListener(){
			@Override
			public void onClick(DialogInterface dialogInterface, int which) {
				dialogInterface.dismiss();
				ZalreNixActivity.handleMsgBtn(0);
			}
		});
		dialog.setNegativeButton(msgboxMsg.mCancelText,new DialogInterface.OnClickListener(){
			@Override
			public void onClick(DialogInterface dialogInterface, int which) {
				dialogInterface.dismiss();
				ZalreNixActivity.handleMsgBtn(1);
			}			
		});
		dialog.create().show();
	}
	/**
	 * Passes the bundle's fields to ZalreNixEditDialog in constructor order. Keep this order in
	 * step with that constructor, since six neighbouring arguments are all int and a swap would
	 * still compile.
	 */
	private void showEditDialog(Message msg) {
		final EditDialogMessage editDialogMsg = (EditDialogMessage)msg.obj;
		ZalreNixEditDialog dialog = new ZalreNixEditDialog(
			 ZalreNixActivity.getInstance(),
			editDialogMsg.mTextValue,
			editDialogMsg.mHint,
			editDialogMsg.mKbType,
			editDialogMsg.mPassword,
			editDialogMsg.mMaxLength,
			editDialogMsg.mLeft,
			editDialogMsg.mTop,
			editDialogMsg.mRight);
		dialog.show();	
	}

	/**
	 * This helper and those below only cast obj and call one forwarding method. The actual work
	 * therefore happens synchronously inside handleMessage, on the handler's thread.
	 */
	private void initAdBanner(Message msg) {
		final InitAdBannerMessage initAdMsg = (InitAdBannerMessage)msg.obj;
		initAdMsg.tryInit();
	}

	private void loadAdBanner(Message msg) {
		final LoadAdBannerMessage loadAdMsg = (LoadAdBannerMessage)msg.obj;
		loadAdMsg.tryLoad();
	}

	private void showAdBanner(Message msg) {
		final ShowAdBannerMessage showAdMsg = (ShowAdBannerMessage)msg.obj;
		showAdMsg.tryShow();
	}

	private void showAdFeature(Message msg) {
		final ShowAdFeatureMessage showAdMsg = (ShowAdFeatureMessage)msg.obj;
		showAdMsg.tryShow();
	}

	private void initBilling(Message msg) {
		final InitBillingMessage initBillingMsg = (InitBillingMessage)msg.obj;
		initBillingMsg.initBilling();
	}

	private void tryBilling(Message msg) {
		final TryBillingMessage tryBillingMsg = (TryBillingMessage)msg.obj;
		tryBillingMsg.tryBilling();
	}

	private void queryBilling(Message msg) {
		final QueryBillingMessage queryBillingMsg = (QueryBillingMessage)msg.obj;
		queryBillingMsg.tryQuery();
	}

	private void socialInit(Message msg) {
		final SocialInitMessage socialMsg = (SocialInitMessage)msg.obj;
		socialMsg.tryInit();
	}

	private void socialLogin(Message msg) {
		final SocialLoginMessage socialMsg = (SocialLoginMessage)msg.obj;
		socialMsg.tryLogin();
	}

	private void socialLogout(Message msg) {
		final SocialLogoutMessage socialMsg = (SocialLogoutMessage)msg.obj;
		socialMsg.tryLogout();
	}

	private void socialSendAppReq(Message msg) {
		final SocialSendAppRequestMessage socialMsg = (SocialSendAppRequestMessage)msg.obj;
		socialMsg.trySend();
	}

	private void socialFetchAppReq(Message msg) {
		final SocialFetchAppRequestsMessage socialMsg = (SocialFetchAppRequestsMessage)msg.obj;
		socialMsg.tryFetch();
	}

	private void socialReplyAppReq(Message msg) {
		final SocialReplyAppRequestMessage socialMsg = (SocialReplyAppRequestMessage)msg.obj;
		socialMsg.tryReply();
	}

	private void socialDeleteAppReq(Message msg) {
		final SocialDeleteAppRequestMessage socialMsg = (SocialDeleteAppRequestMessage)msg.obj;
		socialMsg.tryDelete();
	}

	private void socialFetchPic(Message msg) {
		final SocialFetchPicMessage socialMsg = (SocialFetchPicMessage)msg.obj;
		socialMsg.tryFetch();
	}

	private void socialPostStatus(Message msg) {
		final SocialPostStatusMessage socialMsg = (SocialPostStatusMessage)msg.obj;
		socialMsg.tryPost();
	}

	private void socialNativeShare(Message msg) {
		final SocialNativeShareMessage socialMsg = (SocialNativeShareMessage)msg.obj;
		socialMsg.tryShare();
	}

	private void gameKitInit(Message msg) {
		final GameKitInitMessage gameKitMsg = (GameKitInitMessage)msg.obj;
		gameKitMsg.tryInit();
	}

	private void gameKitSubmitHighScore(Message msg) {
		final GameKitSubmitHighScoreMessage gameKitMsg = (GameKitSubmitHighScoreMessage)msg.obj;
		gameKitMsg.trySubmit();
	}

	private void gameKitShowLeaderBoard(Message msg) {
		final GameKitShowLeaderboardMessage gameKitMsg = (GameKitShowLeaderboardMessage)msg.obj;
		gameKitMsg.tryShow();
	}

	/**
	 * Holds the four strings that showMsgBox copies straight into the dialog's title, message and
	 * button labels. The fields are public and mutable, so a caller could change them after
	 * sending and before the handler runs.
	 */
	public static class MsgBoxMessage {
		public MsgBoxMessage(String pTitle, String pMessage, String pOkayText, String pCancelText) {
			this.mTitle = pTitle;
			this.mMessage = pMessage;
			this.mOkayText = pOkayText;
			this.mCancelText = pCancelText;
		}
		public String mTitle;
		public String mMessage;
		public String mOkayText;
		public String mCancelText;
	}

	/**
	 * Holds the edit dialog's settings in final fields, so they are fixed once the message is
	 * built. showEditDialog forwards them without checking or converting them.
	 */
	public static class EditDialogMessage {
		public EditDialogMessage(
				String pTextValue,
				String pHint,
				int pKbType,
				int pPassword,
				int pMaxLength,
				int pLeft,
				int pTop,
				int pRight) {
			this.mTextValue = pTextValue;
			this.mHint = pHint;
			this.mKbType = pKbType;
			this.mPassword = pPassword;
			this.mMaxLength = pMaxLength;
			this.mLeft = pLeft;
			this.mTop = pTop;
			this.mRight = pRight;
		}
		public final String mTextValue;
		public final String mHint;
		public final int mKbType;
		public final int mPassword;
		public final int mMaxLength;
		public final int mLeft;
		public final int mTop;
		public final int mRight;
	}

	/**
	 * Stores the banner object and its three arguments plus keywords until the handler thread
	 * calls tryInit. mBanner must be non-null, or tryInit throws NullPointerException.
	 */
	public static class InitAdBannerMessage {
		public InitAdBannerMessage(ZalreNixAdBannerInterface pBanner, String pArg0, String pArg1, String pArg2, String pKeyWords) {
			mBanner = pBanner;
			mArg0 = pArg0;
			mArg1 = pArg1;
			mArg2 = pArg2;
			mKeyWords = pKeyWords;
		}
		public void tryInit() {
			mBanner.initAdBanner(mArg0, mArg1, mArg2, mKeyWords);
		}
		private ZalreNixAdBannerInterface mBanner;
		private String mArg0;
		private String mArg1;
		private String mArg2;
		private String mKeyWords;
	}

	/**
	 * The position int reaches loadAdBanner unchanged; this class applies no range check.
	 */
	public static class LoadAdBannerMessage {
		public LoadAdBannerMessage(ZalreNixAdBannerInterface pBanner, int pPos) {
			mBanner = pBanner;
			mPos = pPos;
		}
		public void tryLoad() {
			mBanner.loadAdBanner(mPos);
		}
		private ZalreNixAdBannerInterface mBanner;
		private int mPos;
	}

	/**
	 * mShow is passed directly to showAdBanner, so one message type covers both showing and
	 * hiding.
	 */
	public static class ShowAdBannerMessage {
		public ShowAdBannerMessage(ZalreNixAdBannerInterface pBanner, boolean pShow) {
			mBanner = pBanner;
			mShow = pShow;
		}
		public void tryShow() {
			mBanner.showAdBanner(mShow);
		}
		private ZalreNixAdBannerInterface mBanner;
		private boolean mShow;
	}

	public static class ShowAdFeatureMessage {
		public ShowAdFeatureMessage(ZalreNixAdBannerInterface pBanner, String pFeature) {
			mBanner = pBanner;
			mFeature = pFeature;
		}
		public void tryShow() {
			mBanner.showFeature(mFeature);
		}
		private ZalreNixAdBannerInterface mBanner;
		private String mFeature;
	}

	/**
	 * The constructor takes the billing object last, but initPayment receives the five strings and
	 * the sandbox flag in the order they are stored.
	 */
	public static class InitBillingMessage {
		public InitBillingMessage(String pArg0, String pArg1, String pArg2, String pArg3, String pArg4, boolean pSandBox, ZalreNixBillingInterface pObj) {
			mArg0 = pArg0;
			mArg1 = pArg1;
			mArg2 = pArg2;
			mArg3 = pArg3;
			mArg4 = pArg4;
			mSandBox = pSandBox;
			mBillingObject = pObj;
		}
		public void initBilling() {
			mBillingObject.initPayment(mArg0, mArg1, mArg2, mArg3, mArg4, mSandBox);
		}
		private String mArg0;
		private String mArg1;
		private String mArg2;
		private String mArg3;
		private String mArg4;
		private boolean mSandBox;
		private ZalreNixBillingInterface mBillingObject;
	}

	/**
	 * Pairs a SKU and a payload with the billing object; tryBilling forwards both to tryPurchase
	 * as given.
	 */
	public static class TryBillingMessage {
		public TryBillingMessage(String pSku, String pPayload, ZalreNixBillingInterface pObj) {
			mSku = pSku;
			mPayload = pPayload;
			mBillingObject = pObj;
		}
		public void tryBilling() {
			mBillingObject.tryPurchase(mSku, mPayload);
		}
		private String mSku;
		private String mPayload;
		private ZalreNixBillingInterface mBillingObject;
	}

	/**
	 * The SKUs arrive as one String and are passed to queryProducts as-is, without being split.
	 */
	public static class QueryBillingMessage {
		public QueryBillingMessage(String pSkus, ZalreNixBillingInterface pObj) {
			mSkus = pSkus;
			mBillingObject = pObj;
		}
		public void tryQuery() {
			mBillingObject.queryProducts(mSkus);
		}
		private String mSkus;
		private ZalreNixBillingInterface mBillingObject;
	}

	/**
	 * Keeps the app id and secret in memory only until tryInit passes them to init.
	 */
	public static class SocialInitMessage {
		public SocialInitMessage(ZalreNixSocialInterface pObj, String pAppID, String pSecret) {
			mAppID = pAppID;
			mSecret = pSecret;
			mSocialObject = pObj;
		}
		public void tryInit() {
			mSocialObject.init(mAppID, mSecret);
		}
		private String mAppID;
		private String mSecret;
		private ZalreNixSocialInterface mSocialObject;
	}
	/**
	 * Login, logout and fetch-requests carry no arguments, only the social object to call.
	 */
	public static class SocialLoginMessage {
		public SocialLoginMessage(ZalreNixSocialInterface pObj) {
			mSocialObject = pObj;
		}
		public void tryLogin() {
			mSocialObject.login();
		}
		private ZalreNixSocialInterface mSocialObject;
	}
	public static class SocialLogoutMessage {
		public SocialLogoutMessage(ZalreNixSocialInterface pObj) {
			mSocialObject = pObj;
		}
		public void tryLogout() {
			mSocialObject.logout();
		}
		private ZalreNixSocialInterface mSocialObject;
	}
	/**
	 * The info, message and recipient fields have package access, unlike the private social
	 * object. tryReply in the reply class below forwards the same three fields in the same order.
	 */
	public static class SocialSendAppRequestMessage {
		public SocialSendAppRequestMessage(ZalreNixSocialInterface pObj, String pInfo, String pMessage, String pTo) {
			mSocialObject = pObj;
			mInfo = pInfo; mMessage = pMessage; mTo = pTo;
		}
		public void trySend() {
			mSocialObject.sendAppRequest(mInfo, mMessage, mTo);
		}
		private ZalreNixSocialInterface mSocialObject;
		String mInfo;
		String mMessage;
		String mTo;
	}
	public static class SocialFetchAppRequestsMessage {
		public SocialFetchAppRequestsMessage(ZalreNixSocialInterface pObj) {
			mSocialObject = pObj;
		}
		public void tryFetch() {
			mSocialObject.fetchAppRequests();
		}
		private ZalreNixSocialInterface mSocialObject;
	}
	public static class SocialReplyAppRequestMessage {
		public SocialReplyAppRequestMessage(ZalreNixSocialInterface pObj, String pInfo, String pMessage, String pTo) {
			mSocialObject = pObj;
			mInfo = pInfo; mMessage = pMessage; mTo = pTo;
		}
		public void tryReply() {
			mSocialObject.replyAppRequest(mInfo, mMessage, mTo);
		}
		private ZalreNixSocialInterface mSocialObject;
		String mInfo;
		String mMessage;
		String mTo;
	}
	/**
	 * Only the request id is stored; tryDelete passes it to deleteAppRequest.
	 */
	public static class SocialDeleteAppRequestMessage {
		public SocialDeleteAppRequestMessage(ZalreNixSocialInterface pObj, String pId) {
			mSocialObject = pObj;
			mId = pId;
		}
		public void tryDelete() {
			mSocialObject.deleteAppRequest(mId);
		}
		private ZalreNixSocialInterface mSocialObject;
		String mId;
	}
	/**
	 * Width and height are forwarded to fetchPic unchanged, with no check for zero or negative
	 * values.
	 */
	public static class SocialFetchPicMessage {
		public SocialFetchPicMessage(ZalreNixSocialInterface pObj, String pUser, int pWidth, int pHeight) {
			mSocialObject = pObj;
			mUser = pUser; mWidth = pWidth; mHeight = pHeight;
		}
		public void tryFetch() {
			mSocialObject.fetchPic(mUser, mWidth, mHeight);
		}
		private ZalreNixSocialInterface mSocialObject;
		String mUser;
		int mWidth, mHeight;
	}
	/**
	 * tryPost calls postStatus with no arguments, so nothing in this bundle is passed along.
	 */
	public static class SocialPostStatusMessage {
		public SocialPostStatusMessage(ZalreNixSocialInterface pObj) {
			mSocialObject = pObj;
		}
		public void tryPost() {
			mSocialObject.postStatus();
		}
		private ZalreNixSocialInterface mSocialObject;
		String mText;
		String mImgFile;
		String mScope;
	}
	/**
	 * Unlike the other bundles, this one holds no interface object: tryShare builds the intent
	 * itself. mImgFile must be non-null, because equals is called on it directly. An empty path
	 * gives a text-only share.
	 */
	public static class SocialNativeShareMessage {
		public SocialNativeShareMessage(String pText, String pImgFile, String pUrl) {
			mText = pText;
			mImgFile = pImgFile;
			mUrl = pUrl;
		}
		public void tryShare() {
			// Both branches of the share start from this one ACTION_SEND intent; the MIME type
			// chosen next decides which apps the chooser offers.
			final Intent intent = new Intent(android.content.Intent.ACTION_SEND);
			if(mImgFile.equals("")) {
				//It's just text, so create an intent for it
				intent.setType("text/*");
			}
			else
			{
				//It has an image, set intent accordingly
				intent.setType("image/*");
			}
			// For both text and image shares, the subject is set to an empty string and the body
			// to mText.
			intent.putExtra(android.content.Intent.EXTRA_SUBJECT, "");
			intent.putExtra(android.content.Intent.EXTRA_TEXT, mText);
			if(!mImgFile.equals("")) {
				// Try-with-resources closes the source stream even when the copy fails. A missing
				// or unreadable file throws here and goes straight to the catch block.
				try (InputStream is = new FileInputStream(new File(mImgFile))) {

					// The copy is always written under the same name in the app's external files
					// directory, so each image share overwrites the previous copy.
					File cacheDir = ZalreNixActivity.getInstance().getExternalFilesDir(null);
 					final File outFile = new File(cacheDir, "shared.png");
 					try (OutputStream os = new FileOutputStream(outFile.getAbsolutePath())) {

						// Copies in 1024-byte chunks until read stops returning a positive count,
						// which it does at end of stream by returning -1. For example, a 2500-byte
						// image is written as 1024, 1024 and 452 bytes.
						final byte[] buff = new byte[1024];
						int len;
						while((len = is.read(buff)) > 0) {
							os.write(buff,0,len);
						}
						os.flush();
					}
					// The stream extra points at the copy only once it is complete.
					intent.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(outFile));
				} catch (IOException e) {
					// Catches failures in opening the source, creating the copy, reading or
					// writing. The exception is only printed, and the chooser below is still
					// shown.
					e.printStackTrace();
					// No image could be attached, so the share goes on as text only.
					intent.setType("text/*");
				}
			}
			// setFlags replaces any flags already on the intent with the new-task flag alone. The
			// intent is then wrapped in a chooser titled "Share" and started from the activity
			// instance.
			intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			ZalreNixActivity.getInstance().startActivity(Intent.createChooser(intent, "Share"));
		}
		String mText;
		String mImgFile;
		String mUrl;
	}
	/**
	 * The score is an int and goes to submitHighScore together with the leaderboard id, exactly as
	 * stored.
	 */
	public static class GameKitSubmitHighScoreMessage {
		public GameKitSubmitHighScoreMessage(ZalreNixGameKitInterface pObj, int pScore, String pLeaderBoard) {
			mGameKitObject = pObj;
			mScore = pScore;
			mLeaderBoard = pLeaderBoard;
		}
		public void trySubmit() {
			mGameKitObject.submitHighScore(mScore, mLeaderBoard);
		}
		private ZalreNixGameKitInterface mGameKitObject;
		int mScore;
		String mLeaderBoard;
	}
	/**
	 * Only the leaderboard id is stored; tryShow passes it to showLeaderboard.
	 */
	public static class GameKitShowLeaderboardMessage {
		public GameKitShowLeaderboardMessage(ZalreNixGameKitInterface pObj, String pLeaderBoard) {
			mGameKitObject = pObj;
			mLeaderBoard = pLeaderBoard;
		}
		public void tryShow() {
			mGameKitObject.showLeaderboard(mLeaderBoard);
		}
		private ZalreNixGameKitInterface mGameKitObject;
		String mLeaderBoard;
	}
	/**
	 * The single argument is passed unchanged to initialize.
	 */
	public static class GameKitInitMessage {
		public GameKitInitMessage(ZalreNixGameKitInterface pObj, String pArg) {
			mGameKitObject = pObj;
			mArg = pArg;
		}
		public void tryInit() {
			mGameKitObject.initialize(mArg);
		}
		private ZalreNixGameKitInterface mGameKitObject;
		String mArg;
	}
}
