/*
 * Shows a web page in a full-screen dialog whose WebView exposes two JavaScript objects, "android"
 * and "jsb", so the page can read stored properties and device ids, report login results, start
 * partner logins and close the dialog. onCreate builds a vertical layout with an optional title
 * bar above the WebView, and setUpWebView wires the chrome client, GcWebViewClient, both bridges
 * and the settings, then posts the first load. GcWebViewClient routes navigation: gcsdk: and
 * close-marker urls end the dialog through doGcSdkCallback, pages on the SDK server's host load in
 * place, and other hosts go to an external viewer. Most close paths go through closeDialog, which
 * reports GC_SDK_CLOSED only when levelTop is set. The static isStartLogin flag and exitCallback
 * are shared by every instance.
 */
package com.bw.gamecomb.ui;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.PixelFormat;
import android.net.Uri;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.CookieSyncManager;
import android.webkit.DownloadListener;
import android.webkit.JavascriptInterface;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bw.gamecomb.account.GcAccount;
import com.bw.gamecomb.lite.GcSdkLite;
import com.bw.gamecomb.lite.util.SDKHelper;
import com.bw.gamecomb.login.ExternalLogin;
import com.bw.gamecomb.model.JSEncoding;
import com.bw.gamecomb.util.BwUserInfo;
import com.bw.gamecomb.util.LogUtil;
import com.bw.gamecomb.util.Util;

import org.json.JSONException;
import org.json.JSONObject;

public class GcWebViewDialog extends Dialog
{
    /**
     * Static and shared by all dialogs; while false, the login failure codes reported through
     * notifyLoginResult are not forwarded to GcAccount, although the default case still shows its
     * alert.
     */
    public static boolean isStartLogin = false;

    protected Activity mActivity;
    protected String url;
    protected WebView webView;
    protected LinearLayout mContent;
    protected TextView titleView;
    protected RelativeLayout dialogTitle;

    protected WebViewClient webViewClient;

    /**
     * Defaults are no title bar, back presses handed to the page's script, and a GC_SDK_CLOSED
     * report on close.
     */
    public GcWebViewDialog(Activity context, String url)
    {
        this(context, url, false, true, true);
    }

    /**
     * withTitle adds the title bar with its close button, handleBack passes back presses to the
     * page's script while history exists, and levelTop makes closeDialog report GC_SDK_CLOSED.
     */
    final boolean withTitle;
    final boolean handleBack;
    final boolean levelTop;

    /**
     * Only stores state and builds the GcWebViewClient, which creates its ProgressDialog here; the
     * views are built in onCreate, so webView stays null until the dialog is created.
     */
    public GcWebViewDialog(Activity context, String url, boolean withTitle, boolean handleBack, boolean levelTop)
    {
        super(context);
        this.withTitle = withTitle;
        this.handleBack = handleBack;
        this.levelTop = levelTop;
        mActivity = context;
        this.url = url;
        this.webViewClient = new GcWebViewClient();
    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        // The no-title feature must be requested before content is added, so this has to precede
        // the addContentView call at the end of onCreate.
        requestWindowFeature(Window.FEATURE_NO_TITLE);// 去掉标题
        getWindow().setFormat(PixelFormat.TRANSLUCENT);
        // ADJUST_RESIZE shrinks the window when the keyboard opens, so input fields in the page
        // stay visible.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        getContext().setTheme(android.R.style.Theme_Black_NoTitleBar);
        mContent = new LinearLayout(getContext());
        mContent.setOrientation(LinearLayout.VERTICAL);
        // The title bar is added to the vertical mContent before the WebView so that it sits on
        // top.
        if (withTitle)
        {
            setUpTitle();
        }
        setUpWebView();
        addContentView(mContent, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
    }

    /**
     * Posts the load to the WebView's queue so it runs on the UI thread. The parameter shadows the
     * url field, which keeps the first url. webView exists only after onCreate, so calling this
     * earlier fails.
     */
    public void loadUrl(String url){
        GcSdkLite.getInstance().getLanguage();
        webView.post(new Runnable() {
            @Override
            public void run() {
               webView.loadUrl(url);
            }
        });
       
    }

    private void setUpWebView()
    {
        CookieSyncManager.createInstance(getContext()); // onPageFinished syncs through it

        webView = new WebView(getContext());
        webView.setVerticalScrollBarEnabled(false);
        webView.setHorizontalScrollBarEnabled(false);

        webView.setLayoutParams(new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.MATCH_PARENT));
        webView.setVisibility(View.VISIBLE);
        // Replaces the page's alert() with a native AlertDialog titled with localized text from
        // GcAccount.
        webView.setWebChromeClient(new WebChromeClient()
        {
            public boolean onJsAlert(WebView view, String url, String message,
                    JsResult result)
            {
                AlertDialog.Builder builder = new AlertDialog.Builder(GcWebViewDialog.this.getContext());
                builder.setTitle(GcAccount.getInstance().getText(GcAccount.LITETEXT[2]))
                      .setMessage(message).setPositiveButton("OK",
                                new DialogInterface.OnClickListener()
                                {
                                    public void onClick(DialogInterface dialog,
                                            int which)
                                    {
                                        dialog.dismiss();
                                    }
                                }).show();
                // The result is confirmed at once, so the script's alert() returns before the user
                // taps OK; the native dialog only displays the message.
                result.confirm();
                return true;
            }

            // titleView is null when withTitle is false, so the page title is then ignored.
            @Override
            public void onReceivedTitle(WebView view, String title)
            {
                if (titleView != null)
                {
                    titleView.setText(title);
                }
            }
        });
        webView.setWebViewClient(webViewClient);
        webView.requestFocus();

        // Scripts reach these objects as the globals "android" and "jsb", and only methods marked
        // @JavascriptInterface are callable. A subclass that overrides createAndroidBridge or
        // createJsbBridge changes what is exposed.
        webView.addJavascriptInterface(createAndroidBridge(), "android");
        webView.addJavascriptInterface(createJsbBridge(), "jsb");
        // The WebView never downloads anything itself. The url is handed to an ACTION_VIEW intent,
        // and if no app handles it, startActivity throws ActivityNotFoundException.
        webView.setDownloadListener(new DownloadListener()
        {
            public void onDownloadStart(String url, String userAgent,
                    String contentDisposition, String mimetype, long contentLength)
            {
                LogUtil.i("url=" + url);
                LogUtil.i("userAgent=" + userAgent);
                LogUtil.i("contentDisposition=" + contentDisposition);
                LogUtil.i("mimetype=" + mimetype);
                LogUtil.i("contentLength=" + contentLength);

                mActivity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
            }
        });

        WebSettings ws = webView.getSettings();
        ws.setSavePassword(true);
        ws.setAllowFileAccess(true);
        ws.setJavaScriptEnabled(true);
        ws.setBuiltInZoomControls(false);
        ws.setDomStorageEnabled(true);
        // The app cache is capped at 1024 * 1024 * 8 = 8,388,608 bytes and kept in the app-private
        // "cache" directory from getDir.
        ws.setAppCacheMaxSize(1024 * 1024 * 8);
        ws.setAppCachePath(getContext().getDir("cache", Context.MODE_PRIVATE).getPath());
        ws.setAllowFileAccess(true);
        ws.setAppCacheEnabled(true);
        ws.setCacheMode(WebSettings.LOAD_DEFAULT);

        GcSdkLite.getInstance().getLanguage();
        // The first load is posted, so it runs after onCreate returns and the WebView has been
        // added to mContent.
        webView.post(new Runnable() {

            @Override
            public void run() {
                webView.loadUrl(url);
            }
        });
        // url must be non-null here, or split throws during onCreate.
        LogUtil.i("loadUrl-->" + url.split("\\?")[0]); // the query may hold the token
        mContent.addView(webView);
    }

    /**
     * Package-private factory, so a subclass in this package can expose a different object as
     * "android".
     */
    Object createAndroidBridge()
    {
        return new AndroidBridge();
    }

    Object createJsbBridge(){
        return new JsbBridge();
    }

    /**
     * Builds a centered bold title with a "×" label on the right. The label calls closeDialog, so
     * closing from the title follows the same levelTop reporting as the back key.
     */
    private void setUpTitle()
    {
        dialogTitle = new RelativeLayout(getContext());
        RelativeLayout.LayoutParams closeLayoutParams = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT);
        closeLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);

        RelativeLayout.LayoutParams titleLayoutParams = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT);
        titleLayoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        titleView = new TextView(getContext());
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
        titleView.getPaint().setFakeBoldText(true);
        titleView.setLayoutParams(titleLayoutParams);
        TextView close = new TextView(getContext());
        close.setText("  ×  ");
        close.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
        close.setLayoutParams(closeLayoutParams);
        close.setClickable(true);
        close.setOnClickListener(new View.OnClickListener()
        {
            public void onClick(View v)
            {
                closeDialog();
            }
        });
        dialogTitle.addView(titleView);
        dialogTitle.addView(close);
        dialogTitle.setLayoutParams(new ViewGroup.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.WRAP_CONTENT));
        // setPadding takes pixels, so these are 3px above and below and 8px on the right.
        dialogTitle.setPadding(0, 3, 8, 3);
        mContent.addView(dialogTitle);
    }

    /**
     * Opens the url in the browser; GcDialog opens it in a new dialog instead.
     */
    void startBrowserOnUiThread(String url)
    {
        mActivity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
    }

    /**
     * Shared close path for the title button, the back key, load errors and callback urls. The
     * bridges' close methods call cancel() directly and so skip this report.
     */
    void closeDialog()
    {
        if(levelTop){
            GcAccount.getInstance().notifyOperationResult(ExtraCode.GC_SDK_CLOSED, null);
        }
        cancel();
    }

    /**
     * Example: with no history the dialog closes. With history and handleBack set, the page's
     * onBackPressed runs if it defines one, and otherwise history.go(-1) does. With history and
     * handleBack unset, the WebView steps back natively.
     */
    @Override
    public void onBackPressed()
    {
        if (!webView.canGoBack())
        {
            closeDialog();
        }
        else if (handleBack)
        {
            webView.post(new Runnable()
            {
                @Override
                public void run()
                {
                    webView.loadUrl("javascript:if(typeof onBackPressed=='function') onBackPressed();else history.go(-1);");
                }
            });
        }
        else
        {
            webView.goBack();
        }
    }

    /**
     * A pending exit callback gets GC_SDK_GAMEEXIT_CANCEL before the dialog closes. Clearing it
     * makes the callback fire once, even if both shouldOverrideUrlLoading and onPageStarted route
     * the same url here.
     */
    private void doGcSdkCallback(String url)
    {
        if (exitCallback != null)
        {
            exitCallback.onFinished(ExtraCode.GC_SDK_GAMEEXIT_CANCEL);
            exitCallback = null;
        }

        closeDialog();
    }

    /**
     * Decides where every navigation goes and shows a spinner between the start and the finish of
     * each page.
     */
    private class GcWebViewClient extends WebViewClient
    {
        /**
         * Holds the url from the last shouldOverrideUrlLoading call; the posted load reads this
         * field when it runs instead of capturing the value.
         */
        String urlover="";
        /**
         * Created with the outer dialog's context when the GcWebViewDialog constructor builds this
         * client.
         */
        private ProgressDialog progressDialog=new ProgressDialog(getContext());
        public GcWebViewClient(){
            progressDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);//去掉标题
            progressDialog.setCanceledOnTouchOutside(false);
            progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        }
        
        /**
         * SDK callback urls close the dialog; the SDK service's pages load in this WebView, and
         * other sites open in the browser, away from the bridges.
         */
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            urlover=url;
            LogUtil.i("shouldOverrideUrlLoading?"+url);
            
            if(url.startsWith("gcsdk:") || url.startsWith("http://bwsdkwebviewclose.cn")){
                doGcSdkCallback(url);
            }else if(!Uri.parse(GameCombInterface.getSdkServerUrl()).getHost().equals(Uri.parse(url).getHost())){
                mActivity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
            }else{
               GcSdkLite.getInstance().getLanguage();
               webView.post(new Runnable() {
                
                @Override
                public void run() {
                    webView.loadUrl(urlover);
                }
            });
            }
            // true stops the WebView from loading the url itself in all three branches; same-host
            // pages are loaded by the posted loadUrl instead.
            return true;
        }

        /**
         * Any load error closes the whole dialog. The localized toast is skipped only for gcsdk:
         * urls, which are callback urls rather than pages.
         */
        @Override
        public void onReceivedError(WebView view, int errorCode,
                String description, String failingUrl)
        {
            String message = "[errorCode:" + errorCode + "][description:"
                    + description + "][failingUrl:" + failingUrl + "]";
            LogUtil.d("onReceivedError: " + message);

            if (!failingUrl.startsWith("gcsdk:"))
            {
                Toast.makeText(mActivity,  GcAccount.getInstance().getText(GcAccount.LITETEXT[3]),Toast.LENGTH_LONG).show();
            }
            closeDialog();
        }

        /**
         * Catches callback urls on loads that never pass through shouldOverrideUrlLoading, such as
         * loadUrl calls; stopLoading runs before the dialog closes.
         */
        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            LogUtil.i("onPageStarted: " + url);

            if (url.startsWith("gcsdk:") || url.startsWith("http://bwsdkwebviewclose.cn"))
            {
                view.stopLoading();
                doGcSdkCallback(url);
            }
            else
            {
                // Every non-callback page start shows the spinner, and onPageFinished dismisses
                // it. Callback urls skip it, so no spinner is left over a closing dialog.
                progressDialog.show();
            }
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            LogUtil.i("onPageFinished: " + url);
            progressDialog.dismiss();
            // Flushes cookies from memory to storage after each page, so session cookies outlast
            // the process. This needs the createInstance call in setUpWebView.
            CookieSyncManager.getInstance().sync();
           
        }
    }
    
    /**
     * Static and one-shot: AndroidBridge.close() delivers GC_SDK_GAMEEXIT_OK or doGcSdkCallback
     * delivers GC_SDK_GAMEEXIT_CANCEL, whichever runs first, and then clears it. Setting a new
     * callback replaces an old one without notifying it.
     */
    private static ExitCallback exitCallback = null;
    public interface ExitCallback
    {
        void onFinished(int code);
    }
    public static void setExitCallBack(ExitCallback callback)
    {
        exitCallback = callback;
    }

    /**
     * Exposed to the page as "jsb", for property storage, logout, login info and closing.
     */
    class JsbBridge {
        @JavascriptInterface
        public void platformAndroid() {}

        @JavascriptInterface
        public void devSet(String key, String value) {
            Util.setProperty(getContext(), key, value);
        }

        @JavascriptInterface
        public String devGet(String key) {
            return Util.getProperty(getContext(), key, "");
        }

        @JavascriptInterface
        public void logout() {
            GcAccount.getInstance().doLogout(mActivity);
        }

        @JavascriptInterface
        public void close(int success) {
            // The argument is ignored, and cancel() is called directly, so GC_SDK_CLOSED is not
            // reported and exitCallback is left untouched.
            GcWebViewDialog.this.cancel();
        }

        /**
         * Stores the last login info (JSON) and refreshes the current user data.
         * @param userObj
         */
        @JavascriptInterface
        public void setLastLoginInfo(String userObj) {
            // The token is taken from GcAccount because only name, numeric id and level come from
            // the JSON. If parsing fails, nothing is refreshed, but the raw string is still saved
            // below the try.
            try {
            JSONObject jo = new JSONObject(userObj);
            BwUserInfo user = new BwUserInfo(jo);
            Bundle data = new Bundle();
            data.putString("SDK.userId", user.getUserName());
            data.putString("SDK.userNumId", user.getUserNumId());
            GcAccount.getInstance().refreshUserData(user.getUserName(), user.getUserNumId(), GcAccount.getInstance().getToken(), user.getUserLevel());
            Util.setProperties(mActivity, data);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            Util.setLastLoginInfo(getContext(), userObj);
        }

        @JavascriptInterface
        public String getLastLoginInfo() {
            return Util.getLastLoginInfo(getContext());
        }


        /**
         * Notify login result
         */
        @JavascriptInterface
        public void notifyLoginResult(final int code, final String msg, final int loginType,
                                      final String userId, final String userNumId, final String sign,final String token)
        {
            // Codes: 0 is success, which persists the SDK.* keys, refreshes GcAccount and reports
            // GC_SWITCH_LOGIN with userId, userNumId and sign. 11, 12 and 13 map to 10021, 10022
            // and 10024. Any other code alerts and maps to -1. Failures are forwarded only while
            // isStartLogin is true, and AndroidBridge repeats this mapping, so keep the two in
            // step.
            LogUtil.i("notifyLoginResult: " + userId + "-->"+code + ":"+msg + ":"+ userNumId + ":" +sign);
            switch (code) {
                case 0: {
                    Util.alert(getContext(), "userId:" + userId + "\n userNumId:" + userNumId + "\n sign:" + sign);

                    Bundle data = new Bundle();
                    data.putString("SDK.userId", userId);
                    data.putString("SDK.userNumId", userNumId);
                    data.putString("SDK.token", token);
                    data.putString("SDK.isAlreadyLogin", "Yes");
                    LogUtil.i("data.putString SDK.isAlreadyLogin = yes1");
                    Util.setProperties(getContext(), data); // 记录登录信息到缓存中
                    // The SDK.-prefixed keys are written before the Bundle is cleared, and the
                    // same Bundle is then refilled with plain keys as the callback payload.
                    data.clear();
                    data.putString("userId", userId);
                    data.putString("userNumId", userNumId);
                    data.putString("sign", sign);
                    GcAccount.getInstance().refreshUserData(userId, userNumId, token, loginType);
                    // callback
                    notifyOperationResult(ExtraCode.GC_SWITCH_LOGIN, data);
                }
                break;
                case 11:
                    if (isStartLogin) {
                        notifyOperationFails(10021, msg);
                    }
                    break;
                case 12:
                    if (isStartLogin) {
                        notifyOperationFails(10022, msg);
                    }
                    break;
                case 13:
                    if (isStartLogin) {
                    notifyOperationFails(10024, msg);
                    }
                    break;
                default:
                String error = GcAccount.getInstance().getText(GcAccount.LITETEXT[0]) + " code:" + code;
                Util.alert(getContext(), error);
                if (isStartLogin) {
                    notifyOperationFails(-1, msg);
                }
                break;
            }
        }


        void notifyOperationFails(int code, String error)
        {
            GcAccount.getInstance().notifyOperationFails(code, error);
        }

        /**
         * Call back
         * @param bundle
         */
        void notifyOperationResult(int code, Bundle bundle)
        {
           GcAccount.getInstance().notifyOperationResult(code, bundle);
            
        }
    }
    

    /**
     * Exposed to the page as "android". It offers getters for stored properties, ids and login
     * values, along with login reporting, partner login, download and closing.
     */
    class AndroidBridge
    {
        /**
         * Only logs the url and html it receives.
         */
        @JavascriptInterface
        public void showHTML(String url, String html)
        {
            LogUtil.i("URL-->" + url);
            LogUtil.i("HTML-->" + html);
        }

        @JavascriptInterface
        public String get(String key)
        {
            return Util.getProperty(getContext(), key, "");
        }

        @JavascriptInterface
        public void set(String key, String value)
        {
            Util.setProperty(getContext(), key, value);
        }

        /**
         * This getter and the ones below read their values at call time from GcAccount, SDKHelper
         * or GameCombInterface; the bridge caches nothing.
         */
        @JavascriptInterface
        public String gid()
        {
            return GcAccount.getInstance().getGid();
        }

        @JavascriptInterface
        public String cid()
        {
            return GcAccount.getInstance().getCid();
        }

        @JavascriptInterface
        public String uuid()
        {
            return SDKHelper.getUUID();
        }

        @JavascriptInterface
        public String udid()
        {
            return SDKHelper.getUDID();
        }

        @JavascriptInterface
        public String uid()
        {
            return GameCombInterface.getLoginUserId(getContext());
        }

        @JavascriptInterface
        public String un()
        {
            return GameCombInterface.getLoginUserName(getContext());
        }

        @JavascriptInterface
        public String token()
        {
            return GameCombInterface.getLoginToken(getContext());
        }

        @JavascriptInterface
        public String aid()
        {
            return SDKHelper.getAndroidId();
        }

        /**
         * Notify login result
         */
        @JavascriptInterface
        public void notifyLoginResult(final int code, final String msg, final int loginType,
                                      final String userId, final String userNumId, final String sign,final String token)
        {
            LogUtil.i("notifyLoginResult: " + userId + "-->"+code + ":"+msg + ":"+ userNumId + ":" +sign);
            switch (code) {
                case 0: {
                    Util.alert(getContext(), "userId:" + userId + "\n userNumId:" + userNumId + "\n sign:" + sign);

                    Bundle data = new Bundle();
                    data.putString("SDK.userId", userId);
                    data.putString("SDK.userNumId", userNumId);
                    data.putString("SDK.token", token);
                    data.putString("SDK.isAlreadyLogin", "Yes");
                    LogUtil.i("data.putString SDK.isAlreadyLogin = yes1");
                    Util.setProperties(getContext(), data); // 记录登录信息到缓存中
                    data.clear();
                    data.putString("userId", userId);
                    data.putString("userNumId", userNumId);
                    data.putString("sign", sign);
                    GcAccount.getInstance().refreshUserData(userId, userNumId, token, loginType);
                    // callback
                    notifyOperationResult(ExtraCode.GC_SWITCH_LOGIN, data);
                }
                break;
                case 11:
                    if (isStartLogin) {
                        notifyOperationFails(10021, msg);
                    }
                    break;
                case 12:
                    if (isStartLogin) {
                        notifyOperationFails(10022, msg);
                    }
                    break;
                case 13:
                    if (isStartLogin) {
                        notifyOperationFails(10024, msg);
                    }
                    break;
                default:
                String error = GcAccount.getInstance().getText(GcAccount.LITETEXT[0]) + " code:" + code;
                Util.alert(getContext(), error);
                if (isStartLogin) {
                    notifyOperationFails(-1, msg);
                }
                break;
            }
        }


        void notifyOperationFails(int code, String error)
        {
            GcAccount.getInstance().notifyOperationFails(code, error);
        }

        /**
         * Call back
         * @param bundle
         */
        void notifyOperationResult(int code, Bundle bundle)
        {
            GcAccount.getInstance().notifyOperationResult(code, bundle);
        }

        @JavascriptInterface
        public void downloadAndInstall(String title, String url)
        {
            LogUtil.i("downloadAndInstall: " + url + "-->" + title);
            Intent dlIntent = new Intent(Intent.ACTION_VIEW);
            dlIntent.setData(Uri.parse(url));
            getContext().startActivity(dlIntent);
        }
        
        @JavascriptInterface
        public String[] getPartnerSupported() {
            return ExternalLogin.getPartnerSupported();
        }
       
        //pid不应该为空
        @JavascriptInterface
        public void startPartnerLogin(final String pid, String contentJson) {
            // contentJson is decoded before the pid check. If the decoded text is not JSON,
            // jsonObj stays null and is still passed to doLoginOnUiThread.
            final String decVal=JSEncoding.decode(contentJson);
            if(pid==null){
                return ;
            }
            LogUtil.i("startPartnerLogin: " + pid + "-->" + decVal);
            JSONObject jsonObj_ = null;
            try {
                jsonObj_ = new JSONObject(decVal);
            } catch (Exception e) {
            }
            try {
                LogUtil.i("jsonObj = " + jsonObj_);
                final JSONObject jsonObj = jsonObj_;
                final ExternalLogin externalLogin = new ExternalLogin();
                if(externalLogin != null) {                    
                        // Bridge calls arrive off the main thread, so the login is moved to the UI
                        // thread. Results map 0 to 10023, 91 to 10010 and 92 to -2, and any other
                        // result reports nothing.
                        mActivity.runOnUiThread(new Runnable() {   
                            @Override
                            public void run() {                               
                                try {
                                externalLogin.doLoginOnUiThread(mActivity, jsonObj, pid, new ExternalLogin.LoginResultNotifier() {
                                    @Override
                                    public void notifyResult(String pid, int result, String msg) {
                                        LogUtil.i("notifyResult pid = " + pid + " result = " + result + " msg = " + msg);
                                        switch(result) {
                                        case 0:
                                            notifyOperationResult(10023, null);
                                            break;
                                        case 91:
                                            notifyOperationResult(10010, null);
                                            break;
                                        case 92:
                                            notifyOperationResult(-2, null);
                                            break;
                                        }
                                    }
                                });
                                }catch(Exception e) {
                                    LogUtil.i("startPartnerLogin runOnUiThread try catch");
                                    e.printStackTrace();
                                    notifyOperationFails(10010, null);
                                }
                            }
                        });
                }
            } catch (Exception e) {
                if (LogUtil.LOG_ENABLE) {
                    e.printStackTrace();
                }
                LogUtil.i("startPartnerLogin try catch");
                notifyOperationFails(10010, null);
            }
        }
        
        /**
         * A page calling close() with no argument reaches this overload, which completes a pending
         * exit with GC_SDK_GAMEEXIT_OK; close(int) below only cancels.
         */
        @JavascriptInterface
        public void close() {
            if (exitCallback != null) {
                exitCallback.onFinished(ExtraCode.GC_SDK_GAMEEXIT_OK);
                exitCallback = null;
            }
            GcWebViewDialog.this.cancel();
        }
        
        @JavascriptInterface
        public void close(int userCancel) {
            GcWebViewDialog.this.cancel();
        }

        @JavascriptInterface
        public void logout() {
            LogUtil.e("用户中心注销");
        }
    }

}
