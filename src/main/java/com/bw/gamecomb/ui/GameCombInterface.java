/*
 * Builds requests to a remote SDK web service for account login, registration, member-centre and
 * profile pages. Dialog-style operations collect device and game identifiers into a Bundle,
 * URL-encode it onto a page path and show it in a GcWebViewDialog. The login operations post the
 * same kind of fields as a form body instead, then parse the JSON reply, store the session through
 * Util properties and report the outcome through GcAccount. The base URL is chosen per call from
 * GcAccount's server id and test mode. The static securityCheck and nonavi flags are shared by
 * every instance.
 */
package com.bw.gamecomb.ui;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;

import com.bw.gamecomb.account.GcAccount;
import com.bw.gamecomb.lite.util.NetworkHelper;
import com.bw.gamecomb.lite.util.SDKHelper;
import com.bw.gamecomb.util.LogUtil;
import com.bw.gamecomb.util.Util;

import java.io.ByteArrayOutputStream;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.URLEncoder;
import java.security.SecureRandom;
import java.util.Collections;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Each instance carries one gid/cid pair that is sent with every request it builds; the dialog it
 * last opened is kept in gcDialog and reused while showing.
 */
public class GameCombInterface {

	public static final String GCSDK_URI = "gcsdk:";
    public static final String TO_MEMBERCENTER_URI = "gcsdk://to_member_center";
    public static final String TO_APP_URI = "gcsdk://to_app";
	public final static String MEMBER_LOGIN_URL = "/login.htm?action=index";
	public final static String AUTO_LOGIN_URL = "/login.htm?action=userLogin";
	public final static String AUTO_REGISTER_URL = "/login.htm?action=noRecommendReg";
	public final static String MEMBER_QUICK_LOGIN_URL = "/login.htm?action=quickRegister";
	public final static String MEMBER_CENTER_URL = "/UC.htm?action=setUC";
	public final static String PROFILE_UPDATE_PASSWORD_URL = "/secure.htm?action=updatePassword&nonavi=1";
    public final static String PROFILE_UPDATE_EMAIL_URL = "/secure.htm?action=mailStatus&nonavi=1";
    public final static String PROFILE_UPDATE_MOBILE_URL = "/secure.htm?action=phoneSecurityCheck&nonavi=1";
    public final static String PROFILE_UPDATE_PASSWORD_PROTECT_URL = "/secure.htm?action=secretSecurityCheck&nonavi=1";
    
    public final static String EXIT_URL = "/UC.htm?action=exitGames";
    public final static String MORE_URL = "/UC.htm?action=moreGames";
    public final static String FORUM_URL = "/UC.htm?action=forum";
    public final static String PAYMENY_LOG_URL = "/UC.htm?action=payRecord&nonavi=1";
    public final static String CONSUME_LOG_URL = "/UC.htm?action=consumeRecord&nonavi=1";
    public final static String ACTIVITION_URL = "/client.htm?action=gameActive";
    public final static String UPDATE_URL = "/client.htm?action=gameUpdate";
    public final static String PAYMENT_URL = "/pay.htm?action=recharge";
    public final static String PAY1_URL = "/pay.htm?action=mobileSiteCharge&";
    public final static String CONSUME_URL = "/pay.htm?action=mobileSiteCharge&";
    public final static String BACKURL = "http://webviewclose.example";
    /**
     * Sent with both login posts so the server reads the body as key=value pairs built by
     * encodeUrl.
     */
    static final Map<String, String> FORM_HEADERS = Collections.singletonMap("Content-Type", "application/x-www-form-urlencoded");
    
    /**
     * Static, so one setSecurityCheck call affects every instance; when false, the login and
     * dialog requests add securitycheck=0.
     */
    protected static boolean securityCheck = true;
    /**
     * One-shot flag: openMemberCenterDialog reads it and then clears it, so only the next
     * member-centre opening sees it.
     */
    protected static boolean nonavi = false;

    protected String gid;
    protected String cid;

	public static String SDK_BASE_URL_TEST = "http://203.0.113.10/gcsdk-web";
	
	/**
	 * Indexed by GcAccount's server id in getSdkServerUrl; an id past the end falls back to the
	 * first entry.
	 */
	protected static final String SDK_BASE_URL_REL[] = {
			"http://sdk.vendor.example/gcsdk-web",
            "http://en.sdk.vendor.example/gcsdk-web",
            "http://us.sdk.vendor.example/gcsdk-web",
            "http://tw.sdk.vendor.example/gcsdk-web",
			};
    
    /**
     * These static getters read only the GcAccount singleton; the Context argument is not used.
     */
    public static String getLoginUserName(Context context) {
        return GcAccount.getInstance().getGcUserName();
    }

    public static String getLoginUserId(Context context) {
        return String.valueOf(GcAccount.getInstance().getGcUserId());
    }
    
    public static String getLoginToken(Context context) {
        return GcAccount.getInstance().getToken();
    }
    
    public static int getLoginUserLevel(Context context) {
        return GcAccount.getInstance().getUserLevel();
    }
    
    public GameCombInterface(String gid, String cid) {
        this.gid = gid;
        this.cid = cid;
    }

    /**
     * Only the exact string "no" turns the check off; null, "NO" or any other value turns it back
     * on.
     */
    public static void setSecurityCheck(String cfg) {
        securityCheck = !(cfg != null && cfg.equals("no"));
    }
    
    public static void setNonavi(boolean nonavi) {
    	GameCombInterface.nonavi = nonavi;
    }

    /**
     * Differs from openLoginDialog only in the page path; both send the extra map as one JSON
     * string and skip it when it is null or empty.
     */
    public void openQuickLoginDialog(Activity context, Map<String,String> extra) {
        
        Bundle params = new Bundle();
        
        params.putString("gid", gid);
        params.putString("cid", cid);
        params.putString("os", SDKHelper.getOsAndVersion());
        params.putString("udid", SDKHelper.getUDID());
        params.putString("uuid", SDKHelper.getUUID());
        params.putString("aid", SDKHelper.getAndroidId());
        if (extra != null && !extra.isEmpty())
            params.putString("extra", Util.mapToJson(extra));
        if (!securityCheck) {
            params.putString("securitycheck", "0");
        }
        params.putString("ver1", "6");
        if (Util.VERSION2 != null) {
            params.putString("ver2", Util.VERSION2);
        }
        
        openSdkDialog(context, getSdkServerUrl() + MEMBER_QUICK_LOGIN_URL, params);
    }
    
    public void openLoginDialog(Activity context, Map<String,String> extra) {

        Bundle params = new Bundle();
        params.putString("gid", gid);
        params.putString("cid", cid);
        params.putString("os", SDKHelper.getOsAndVersion());
        params.putString("udid", SDKHelper.getUDID());
        params.putString("uuid", SDKHelper.getUUID());
        params.putString("aid", SDKHelper.getAndroidId());
        if (extra != null && !extra.isEmpty())
            params.putString("extra", Util.mapToJson(extra));
        if (!securityCheck) {
            params.putString("securitycheck", "0");
        }
        params.putString("ver1", "6");
        if (Util.VERSION2 != null) {
            params.putString("ver2", Util.VERSION2);
        }
        openSdkDialog(context, getSdkServerUrl() + MEMBER_LOGIN_URL, params);
    }

    /**
     * Logs in with caller-supplied credentials; unlike doAutoLogin, nothing is stored here on
     * success beyond what processAutoLoginResult writes, and its return value is ignored.
     */
    public void doGameLogin(Context context, String user, String password) {
        LogUtil.d("doGameLogin --> [" + user + "]");
        
        String actionUrl = AUTO_LOGIN_URL;
        
        Bundle params = new Bundle();
        params.putString("gid", gid);
        params.putString("cid", cid);
        params.putString("osFlag", SDKHelper.getOsAndVersion());
        params.putString("udid", SDKHelper.getUDID());
        params.putString("uuid", SDKHelper.getUUID());
        params.putString("aid", SDKHelper.getAndroidId());
        if (!securityCheck) {
            params.putString("securitycheck", "0");
        }
        params.putString("browseLang", GcAccount.getInstance().getLanguage());
        params.putString("loginId", user);
        params.putString("loginPassword", password);
        
        // the fields, the password among them, go in a form body, not in the url
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        int ret = NetworkHelper.httpPost(getSdkServerUrl() + actionUrl, FORM_HEADERS, encodeUrl(params).getBytes(), out);
        LogUtil.d("AUTO LOGIN RESULT: " + ret);
        
        String resultStr = new String(out.toByteArray());
        processAutoLoginResult(context, ret, resultStr);
    }
    
    /**
     * Logs in with stored credentials when both user and password exist, otherwise registers a new
     * account with generated ones; either way the pair used is saved only after the server accepts
     * it.
     */
    public void doAutoLogin(Context context) {
        String user = Util.getProperty(context, "SDK.auto.userId", null);
        String pass = Util.getProperty(context, "SDK.auto.pass", null);
        // A stored password without an auto user id falls back to SDK.userId, the id
        // processAutoLoginResult saves from the server reply.
        if (user == null && pass != null) {
            user = Util.getProperty(context, "SDK.userId", null);
        }

        boolean alreadyRegister = false;
        // A user without a password counts as unregistered, so a new account is created and its
        // credentials replace the stored ones on success.
        if (user != null && pass != null) {
            alreadyRegister = true;
        }
        
        LogUtil.d("alreadyRegister?" + alreadyRegister + " --> [" + user + "]");
        String actionUrl = AUTO_LOGIN_URL;
        
        Bundle params = new Bundle();
        params.putString("gid", gid);
        params.putString("cid", cid);
        params.putString("osFlag", SDKHelper.getOsAndVersion());
        params.putString("udid", SDKHelper.getUDID());
        params.putString("uuid", SDKHelper.getUUID());
        params.putString("aid", SDKHelper.getAndroidId());
        if (!securityCheck) {
            params.putString("securitycheck", "0");
        }
        params.putString("browseLang", GcAccount.getInstance().getLanguage());
        if (alreadyRegister) {
            params.putString("loginId", user);
            params.putString("loginPassword", pass);
        } else {
            // no stored credentials: register a new account with generated ones
            user = randomString(8);
            pass = randomString(8);
            LogUtil.d("+++ --> [" + user + "]");
            params.putString("regId", user);
            params.putString("regPassword", pass);
        }
        if (alreadyRegister) {
            actionUrl = AUTO_LOGIN_URL;
        } else {
            actionUrl = AUTO_REGISTER_URL;
        }
        
        // the fields, the password among them, go in a form body, not in the url
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        int ret = NetworkHelper.httpPost(getSdkServerUrl() + actionUrl, FORM_HEADERS, encodeUrl(params).getBytes(), out);
        LogUtil.d("AUTO LOGIN RESULT: " + ret);
        
        String resultStr = new String(out.toByteArray());
        // Saving after success means a failed registration leaves nothing behind, and the next
        // call generates fresh credentials.
        if (processAutoLoginResult(context, ret, resultStr)) {
            Util.setProperty(context, "SDK.auto.userId", user);
            Util.setProperty(context, "SDK.auto.pass", pass);
        }
    }
    
    /**
     * Returns true only for HTTP 200 with JSON code 0 and all of userId, userNumId, sign and token
     * present; a missing key or unparsable body throws JSONException and is reported with a null
     * message.
     */
    boolean processAutoLoginResult(Context context, int ret, String resultStr) {
        if (ret != HttpURLConnection.HTTP_OK) {
            // Transport failure uses localized text from GcAccount instead of a server message,
            // since no reply body is trusted here.
            GcAccount.getInstance().notifyOperationFails(10022, GcAccount.getInstance().getText(GcAccount.LITETEXT[3]));
            return false;
        } else {
        	try {
				JSONObject jo = new JSONObject(resultStr);
				
				int code = jo.getInt("code");
				String msg = jo.getString("msg");
				// A nonzero code is a server-side refusal; its msg is passed on as the failure
				// text.
				if (code != 0) {
					GcAccount.getInstance().notifyOperationFails(10022, msg);
					return false;
				} else {
				    // The bundle is used twice: first to persist the session properties, then
				    // cleared and refilled with userId, userNumId and sign for the listener
				    // callback.
				    Bundle sessionData = new Bundle();
					String userId = jo.getString("userId");
					String userNumId = jo.getString("userNumId");
					String sign = jo.getString("sign");
					String token = jo.getString("token");
					
					sessionData.putString("SDK.userId", userId);
					sessionData.putString("SDK.userNumId", userNumId);
					sessionData.putString("SDK.token", token);
					sessionData.putString("SDK.isAlreadyLogin", "Yes");
		            LogUtil.i("data.putString SDK.isAlreadyLogin = yes1");
					
					Util.setProperties(context, sessionData);
					
					sessionData.clear();
					sessionData.putString("userId", userId);
					sessionData.putString("userNumId", userNumId);
					sessionData.putString("sign", sign);
					GcAccount.getInstance().refreshUserData(userId, userNumId, token, 1);
					
		            // Cleared before the success callback so listeners that start another login
		            // see it reset.
		            GcWebViewDialog.isStartLogin = false;
					GcAccount.getInstance().notifyOperationResult(10023, sessionData);
			        return true;
				}
			} catch (JSONException e) {
				GcAccount.getInstance().notifyOperationFails(10022, null);
				return false;
			}
        	
        }
    }
    
    // alternates lowercase letters (even positions) and digits (odd positions)
    synchronized String randomString(int len) {
        // With len 8 the result has four letters and four digits, at even and odd indexes
        // respectively.
        StringBuffer rs = new StringBuffer();
        SecureRandom rand = new SecureRandom();
        for (int i = 0; i < len; i++) {
            char ch;
            if (i % 2 == 0)
                ch = (char)(rand.nextInt(26) + 97);
            else
                ch = (char)(rand.nextInt(10) + 48);
            rs.append(ch);
        }
        return rs.toString();    
    }
    
    /**
     * Requires a prior login: an empty user name, id or token makes it throw IllegalStateException
     * before any dialog is built.
     */
    public void openMemberCenterDialog(Activity context) {
        String userName = getLoginUserName(context);
        String uid = getLoginUserId(context);
        String token = getLoginToken(context);
		String guestLevel = String.valueOf(getLoginUserLevel(context));
		
		if (userName.length() == 0 || uid.length() == 0 || token.length() == 0) {
			throw new IllegalStateException("login before MemberCenter.");
		}
		
        Bundle params = new Bundle();
        
        params.putString("gid", gid);
        params.putString("cid", cid);
        params.putString("os", SDKHelper.getOsAndVersion());
        params.putString("un", userName);
        params.putString("uid", uid);
        params.putString("guest", guestLevel);
        params.putString("udid", SDKHelper.getUDID());
        params.putString("uuid", SDKHelper.getUUID());
        // When set, the request carries nonavi=0 and the flag is reset, so later member-centre
        // openings omit it unless setNonavi is called again.
        if (nonavi) {
        	params.putString("nonavi", "0");
        	nonavi = false;
        }
        params.putString("token", token);
        params.putString("ver1", "6");
        if (Util.VERSION2 != null) {
            params.putString("ver2", Util.VERSION2);
        }
        openSdkDialog(context, getSdkServerUrl() + MEMBER_CENTER_URL, params);
    }
    
    public void openProfileUpdatePasswordDialog(Activity context) {
    	openSdkDialog(context, getSdkServerUrl() + PROFILE_UPDATE_PASSWORD_URL, buildProfileUpdateBundle(context));
    }
    
    public void openProfileUpdateEmailDialog(Activity context) {
    	openSdkDialog(context, getSdkServerUrl() + PROFILE_UPDATE_EMAIL_URL, buildProfileUpdateBundle(context));
    }

    public void openProfileUpdateMobileDialog(Activity context) {
    	openSdkDialog(context, getSdkServerUrl() + PROFILE_UPDATE_MOBILE_URL, buildProfileUpdateBundle(context));
    }
    
    public void openProfileUpdatePasswordProtectDialog(Activity context) {
    	openSdkDialog(context, getSdkServerUrl() + PROFILE_UPDATE_PASSWORD_PROTECT_URL, buildProfileUpdateBundle(context));
    }
    
    /**
     * Shared by the four profile dialogs; unlike the login requests, osFlag here is 1 when the OS
     * string starts with "ios" in any case and 0 otherwise, e.g. "Android 13" gives 0.
     */
    Bundle buildProfileUpdateBundle(Context context) {
        String loginId = getLoginUserName(context);
        String token = getLoginToken(context);
        Bundle params = new Bundle();
        params.putString("gid", gid);
        params.putString("cid", cid);
        params.putString("loginId", loginId);
        params.putString("token", token);
        String os = SDKHelper.getOsAndVersion();
        params.putString("osFlag", String.valueOf(os.toLowerCase().startsWith("ios") ? 1 : 0));
        return params;
    }
   

    /**
     * Clears only the session properties; the SDK.auto.* credentials stay, so a later doAutoLogin
     * logs straight back in with them. GcAccount's in-memory data is not touched here.
     */
    public void doLogout(Context context) {
        Bundle data = new Bundle();
        data.putString("SDK.userId", "");
        data.putString("SDK.userNumId", "");
        data.putString("SDK.token", "");
        data.putString("SDK.isAlreadyLogin", "No");
        Util.setProperties(context, data);
    }
    
	/**
	 * Parameters are appended with "&" when the path already has a query and "?" otherwise; every
	 * path constant used here contains "?", so "&" is the usual case. A null or empty Bundle
	 * leaves the URL unchanged.
	 */
	protected void openSdkDialog(Activity context, String actionUrl, Bundle parameters) {
		
        if (parameters != null && parameters.size() > 0) {
            if (actionUrl.contains("?")) {
                actionUrl += "&" + encodeUrl(parameters);
            } else {
                actionUrl += "?" + encodeUrl(parameters);
            }
        }
		
		// Checked after building the URL but before any dialog is created, so a missing permission
		// throws without touching gcDialog.
		if (context.checkCallingOrSelfPermission(Manifest.permission.INTERNET) != PackageManager.PERMISSION_GRANTED) {
			throw new IllegalStateException("Application requires permission '" + Manifest.permission.INTERNET + "'.");
		}
		
		LogUtil.i("actionUrl = " + actionUrl.split("\\?")[0]); // the query holds the token
		// A dialog that is still showing is reused by loading the new URL into it; a dismissed one
		// is replaced with a fresh dialog for the given Activity.
		if (gcDialog == null) {
			gcDialog = createWebViewDialog(context, actionUrl);
		} else if (gcDialog.isShowing()) {
			gcDialog.loadUrl(actionUrl);
		} else {
			gcDialog = createWebViewDialog(context, actionUrl);
		}
		gcDialog.show();
	}
	
	/**
	 * Overridable so subclasses can supply a different dialog type; openSdkDialog is its only
	 * caller here.
	 */
	protected GcWebViewDialog createWebViewDialog(Activity context, String url) {
		return new GcWebViewDialog(context, url);
	}
	
	protected GcWebViewDialog gcDialog;

	/**
	 * Only String values are included; other types are skipped without adding a separator, and "&"
	 * goes only between included pairs. For example, un="a b" and gid="7" give "un=a+b&gid=7", in
	 * the Bundle's key order.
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
					sb.append(key + "=" + URLEncoder.encode(parameters.getString(key), "utf-8"));
				} catch (UnsupportedEncodingException e) {
					sb.append(key + "=" + URLEncoder.encode(parameters.getString(key)));
				}
			}
		}
		return sb.toString();
	}
	
	/**
	 * Test mode overrides the server id entirely; otherwise an id of 4 or more with four entries
	 * selects index 0.
	 */
	public static String getSdkServerUrl() {
		int id = GcAccount.getInstance().getServerId();
		if (id >= SDK_BASE_URL_REL.length)
			id = 0;
		return GcAccount.getInstance().isTestMode() ? SDK_BASE_URL_TEST : SDK_BASE_URL_REL[id];
	}
	
}
