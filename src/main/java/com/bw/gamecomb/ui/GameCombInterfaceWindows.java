/*
 * Wraps a game account SDK's login and registration flows for one gid/cid pair, sizing its web
 * dialogs from the screen. The account calls start background tasks, and the login dialog loads
 * the SDK server's login page with device fields in the query string. doAutoLogin instead posts
 * credentials, then processAutoLoginResult either reports the account to GcAccount or falls back
 * to the login dialog on the UI thread. Static flags set beforehand (security check, toast size)
 * apply to every instance and to the static toast and notice helpers.
 */
package com.bw.gamecomb.ui;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bw.gamecomb.account.GcAccount;
import com.bw.gamecomb.lite.util.NetworkHelper;
import com.bw.gamecomb.lite.util.SDKHelper;
import com.bw.gamecomb.task.BwLoginTask;
import com.bw.gamecomb.task.BwQuickRegisterTask;
import com.bw.gamecomb.task.BwRegisterTask;
import com.bw.gamecomb.util.BwR;
import com.bw.gamecomb.util.LogUtil;
import com.bw.gamecomb.util.Util;

import java.io.ByteArrayOutputStream;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.URLEncoder;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class GameCombInterfaceWindows {

	public static final String GCSDK_URI = "gcsdk:";
	public static final String TO_APP_URI = GCSDK_URI + "//to_app";
	public static final String TO_MEMBERCENTER_URI = GCSDK_URI
			+ "//to_member_center";
	public static final String BACKURL = "http://closepage.example";
	public static final String MEMBER_LOGIN_URL_WINDOWS = "/login.htm?action=judgeFirstLogin";
	public static final String AUTO_LOGIN_URL_WINDOWS = "/login.htm?action=autoLogin";
	public static final String AUTO_REGISTER_URL_WINDOWS = "/login.htm?action=autoLogin";

	/**
	 * Web dialog width and height in pixels, set once by the constructor and passed to every
	 * dialog this instance creates.
	 */
	protected int ww;
	protected int wh;
	/**
	 * Toast width, height and top offset; static, so each new instance overwrites them for all
	 * callers, and they stay 0 until an instance is built.
	 */
	protected static int tw;
	protected static int th;
	protected static int tl;

	protected float screenDensity;

	protected String gid;
	protected String cid;

	protected GCWebViewDialogWindows gcDialog;

	/**
	 * When false, every login request carries securitycheck=0; true by default.
	 */
	protected static boolean securityCheck = true;
	protected static boolean nonavi = false;

	/**
	 * Only the exact string "no" turns the check off; null or any other value turns it back on.
	 */
	public static void setSecurityCheck(String securitycheck) {
		
		if (securitycheck == null) {
			securityCheck  = true;
		} else {
			if (securitycheck.equals("no"))
			    securityCheck = false;
			else
				securityCheck = true;
		}
	}

	public static void setNonavi(boolean nonavi) {
		GameCombInterfaceWindows.nonavi = nonavi;
	}
	/**
	 * Scales an 800x480 reference layout to the real screen, picking the axis pair by orientation.
	 * Portrait 720x1280 gives ww=720*360/480=540 and wh=1280*350/800=560; landscape 1280x720 gives
	 * ww=576, wh=525, tw=768, th=90, tl=45.
	 */
	public GameCombInterfaceWindows(String gid, String cid, int screenWidth,
			int screenHeight, float screenDensity) {
		this.gid = gid;
		this.cid = cid;
		this.screenDensity = screenDensity;
		if (screenWidth < screenHeight) {
			ww = screenWidth * 360 / 480;
			wh = screenHeight * 350 / 800;
		} else {
			ww = screenWidth * 360 / 800;
			wh = screenHeight * 350 / 480;

		}
		
		if (screenWidth < screenHeight) {
			tw = screenWidth * 420 / 480;
			th = screenHeight * 60 / 800;
			tl = screenHeight * 30 / 800;
		} else {
			tw = screenWidth * 480 / 800;
			th = screenHeight * 60 / 480;
			tl = screenHeight * 30 / 480;

		}

	}

	public void quickRegister(Activity activity,
			BwQuickRegisterTask.QuickRegisterTaskListener listener) {
		new BwQuickRegisterTask(activity, listener).execute(gid, cid);
	}

	public void Register(Activity activity, String userName, String userpass,
			BwRegisterTask.RegisterTaskListener listener) {
		new BwRegisterTask(activity, listener).execute(gid, cid, userName,
				userpass);
	}

	public void login(Activity activity, String userName, String userpass,
			String userpass2, BwLoginTask.LoginTaskListener listener) {
		// The final "1" is passed as a fixed sixth task argument after the two passwords.
		new BwLoginTask(activity, listener).execute(gid, cid, userName,
				userpass, userpass2, "1");
	}

	/**
	 * Marks a login as started, then opens the login page with gid, cid and device identifiers as
	 * query fields; map entries go in as one JSON "extra" field only when the map has entries.
	 */
	public void openLoginDialog(Activity activity, Map<String, String> map) {

		GCWebViewDialogWindows.isStartLogin = true;

		Bundle parameters = new Bundle();
		parameters.putString("gid", gid);
		parameters.putString("cid", cid);
		parameters.putString("os", SDKHelper.getOsAndVersion());
		parameters.putString("udid", SDKHelper.getUDID());
		parameters.putString("uuid", SDKHelper.getUUID());
		parameters.putString("aid", SDKHelper.getAndroidId());
		if (map != null && !map.isEmpty()) {
			parameters.putString("extra", Util.mapToJson(map));
		}
		if (!securityCheck) {
			parameters.putString("securitycheck", "0");
		}
        parameters.putString("ver1", "6");
		if (Util.VERSION2 != null) {
			parameters.putString("ver2", Util.VERSION2);
		}
		// The login path already holds "?", so openSdkDialog joins these fields with "&".
		this.openSdkDialog(activity, getSdkServerUrl()
				+ MEMBER_LOGIN_URL_WINDOWS, parameters);
	}

	/**
	 * Builds the same identity fields plus credentials and language, posts them form-encoded to
	 * the auto-login action, and hands the HTTP status and response body to
	 * processAutoLoginResult.
	 */
	public void doAutoLogin(final Activity activity, String userName,
			String isRegistered, String userPassword, boolean regflag) {
		LogUtil.d("doGameLogin --> [" + userName + "]");
		Bundle parameters = new Bundle();
		parameters.putString("gid", gid);
		parameters.putString("cid", cid);
		parameters.putString("osFlag", SDKHelper.getOsAndVersion());
		parameters.putString("udid", SDKHelper.getUDID());
		parameters.putString("uuid", SDKHelper.getUUID());
		parameters.putString("aid", SDKHelper.getAndroidId());
		if (!securityCheck) {
			parameters.putString("securitycheck", "0");
		}
		parameters.putString("browseLang", GcAccount.getInstance().getLanguage());
		parameters.putString("loginId", userName);
		parameters.putString("loginPassword", userPassword);
		parameters.putString("pass2", isRegistered);
        parameters.putString("ver1", "6");
		if (Util.VERSION2 != null) {
			parameters.putString("ver2", Util.VERSION2);
		}

		String actionUrl = AUTO_LOGIN_URL_WINDOWS;
		String loginResult;
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		LogUtil.d("AUTO LOGIN httpPost: actionUrl = "
				+ (getSdkServerUrl() + AUTO_LOGIN_URL_WINDOWS) + "\nout = " + out);
		// the fields, the password among them, go in a form body, not in the url
		int status = NetworkHelper.httpPost(getSdkServerUrl() + actionUrl, GameCombInterface.FORM_HEADERS,
				encodeUrl(parameters).getBytes(), out);
		LogUtil.d("AUTO LOGIN RESULT: " + new String(out.toByteArray()));
		loginResult = new String(out.toByteArray());
		LogUtil.d("Auto loginResult = " + loginResult);
		processAutoLoginResult(activity, status, loginResult, regflag);

	}

	/**
	 * Returns true only on HTTP 200 with a JSON body whose code is 0. A non-200 status or an
	 * unparsable body reopens the login dialog on the UI thread; a nonzero code reports failure
	 * 10022 with the server's msg.
	 */
	boolean processAutoLoginResult(final Activity activity, int status,
			String loginResult, boolean regflag) {
		if (status != HttpURLConnection.HTTP_OK) {
			activity.runOnUiThread(new Runnable() {
				public void run() {
					openLoginDialog(activity, null);
				};
			});
			return false;
		} else {
			try {
				JSONObject jo = new JSONObject(loginResult);
				int code = jo.getInt("code");
				// msg is read before code is checked, so a body without msg throws and takes the
				// login-dialog fallback even when code is 0.
				String error = jo.getString("msg");
		        if (code != 0) {
				    GcAccount.getInstance().notifyOperationFails(10022, error);
				    return false;
		        } else {
				    // userId, userNumId, sign and token must all be present; the token is stored
				    // through refreshUserData but is left out of the bundle sent with result
				    // 10023.
				    Bundle data = new Bundle();
				    String userId = jo.getString("userId");
				    String userNumId = jo.getString("userNumId");
				    String sign = jo.getString("sign");
				    String token = jo.getString("token");
				    data.putString("userId", userId);
				    data.putString("userNumId", userNumId);
				    data.putString("sign", sign);
				    GcAccount.getInstance().refreshUserData(userId,
						userNumId, token, 1);
				    
				    GcWebViewDialog.isStartLogin = false;

				    GcAccount.getInstance().notifyOperationResult(10023, data);
				    return true;
		        }
			} catch (JSONException e) {
				activity.runOnUiThread(new Runnable() {
					public void run() {
						openLoginDialog(activity, null);
					};
				});
				return false;
			}
		}
	}

	/**
	 * Appends the fields as a query string, with "&" when the URL already has one, and throws
	 * IllegalStateException without the INTERNET permission.
	 */
	protected void openSdkDialog(Activity activity, String actionUrl,
			Bundle parameters) {
		if (parameters != null && parameters.size() > 0) {
			if (actionUrl.contains("?")) {
				actionUrl = actionUrl + "&" + encodeUrl(parameters);
			} else {
				actionUrl = actionUrl + "?" + encodeUrl(parameters);
			}
		}

		if (activity.checkCallingOrSelfPermission("android.permission.INTERNET") != PackageManager.PERMISSION_GRANTED) {
			throw new IllegalStateException(
					"Application requires permission 'android.permission.INTERNET'.");
		}
		LogUtil.i("actionUrl = " + actionUrl);

		// A dialog still on screen is reused by loading the new URL; a missing or dismissed one is
		// replaced, and show() runs in all three cases.
		if (gcDialog==null) {
			gcDialog = createWebViewDialog(activity, actionUrl);
		} else if (gcDialog.isShowing()) {
			gcDialog.loadUrl(actionUrl);
		} else {
			gcDialog = createWebViewDialog(activity, actionUrl);
		}
		gcDialog.show();
	}

	protected GCWebViewDialogWindows createWebViewDialog(Activity activity,
			String actionUrl) {
		return new GCWebViewDialogWindows(activity, actionUrl, ww,
				wh, screenDensity);
	}

	/**
	 * Only String values are written; other types are skipped and do not move the separator, so
	 * "&" never leads. A value "a b" under key gid becomes "gid=a+b".
	 */
	protected String encodeUrl(Bundle parameters) {
		StringBuilder sb = new StringBuilder();
		boolean first = true;
		for (String key : parameters.keySet()) {
			Object parameter = parameters.get(key);
			if (parameter instanceof String) {
				if (first) {
					first = false;
				} else {
					sb.append("&");
				}
				try {

					sb.append(key
							+ "="
							+ URLEncoder.encode(parameters.getString(key),
									"utf-8"));

				} catch (UnsupportedEncodingException e) {
					sb.append(key + "="
							+ URLEncoder.encode(parameters.getString(key)));
				}
			}
		}
		return sb.toString();
	}

	/**
	 * Test mode always wins; otherwise a server id at or past the end of the release list falls
	 * back to entry 0.
	 */
	public String getSdkServerUrl() {
		int serverIdx = GcAccount.getInstance().getServerId();
		if (serverIdx >= GameCombInterface.SDK_BASE_URL_REL.length)
			serverIdx = 0;
		return GcAccount.getInstance().isTestMode() ? GameCombInterface.SDK_BASE_URL_TEST
				: GameCombInterface.SDK_BASE_URL_REL[serverIdx];
	}

	/**
	 * Shows a long toast at top center, offset tl down, sized tw by th, reading the user name
	 * followed by the welcome string.
	 */
	public static void showInfoToast(Activity activity,
			String userName) {
		LayoutInflater inflater = activity.getLayoutInflater();
		LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
				tw, th);
		View layout = inflater.inflate(BwR.layout.bw_logintoast,
				(ViewGroup) activity.findViewById(BwR.id.bw_logintoastlayout));

		LinearLayout linearLayout = (LinearLayout) layout
				.findViewById(BwR.id.bw_loginlinearlayout);
		linearLayout.setLayoutParams(layoutParams);
		TextView textView = (TextView) layout
				.findViewById(BwR.id.bw_logintoasttext);
		textView.setText(userName + activity.getResources().getString(BwR.string.bw_text_welcomt_to_game));
		Toast toast = new Toast(activity.getApplicationContext());
		toast.setGravity(Gravity.TOP | Gravity.CENTER_HORIZONTAL, 0, tl);
		toast.setDuration(Toast.LENGTH_LONG);
		toast.setView(layout);
		toast.show();
	}

	public static void showInfomationDialog(final Activity activity,
			String info, final Activity finishAct) {
		final AlertDialog dlg = new AlertDialog.Builder(activity)
				.create();
		// The dialog is shown first so its window exists and holds its own layout before
		// setContentView replaces it.
		dlg.show();
		dlg.setCanceledOnTouchOutside(false); // Note that dialog can still be
											  // closed by setCancelable(true)
		Window window = dlg.getWindow();
		window.setContentView(BwR.layout.bw_login_dialog);
		RelativeLayout layout = (RelativeLayout) window
				.findViewById(BwR.id.bw_login_dialog_layout2);
		// Size comes from GcAccount rather than this class's ww/wh, since this method is static.
		layout.setLayoutParams(new LinearLayout.LayoutParams(
				GcAccount.getInstance().getwwd(), GcAccount
						.getInstance().getwhd()));
		TextView textview = (TextView) window
				.findViewById(BwR.id.bw_login_dialog_text);
		textview.setText(info);

		Button btnOk = (Button) window.findViewById(BwR.id.bw_login_dialog_btnok);
		btnOk.setOnClickListener(new Button.OnClickListener() {
			@Override
			public void onClick(View view) {
				// Besides closing, finishes finishAct with no transition animation, so a host
				// activity that exists only for this notice leaves too.
				dlg.dismiss();
				if (finishAct != null) {
					finishAct.finish();
					finishAct.overridePendingTransition(0, 0);
				}
			}
		});
	}
	
}
