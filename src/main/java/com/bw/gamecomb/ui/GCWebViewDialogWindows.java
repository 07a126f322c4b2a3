/*
 * Shows a web page from the SDK service inside a dialog of the caller's given width and height,
 * optionally under a title bar whose text follows the page title. onCreate builds a vertical
 * layout, adds the title bar if asked, then adds the WebView, whose first load is posted to run
 * after setup. GcWebViewClient routes navigation: close addresses cancel the dialog, other hosts
 * open in an external activity, and same-host links reload in place, with a spinner over each page
 * load. Pages reach account data, device data and stored properties through the bridge registered
 * as "jsb", and report login outcomes to GcAccount through it.
 */
package com.bw.gamecomb.ui;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.CookieSyncManager;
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
import com.bw.gamecomb.lite.util.SDKHelper;
import com.bw.gamecomb.util.LogUtil;
import com.bw.gamecomb.util.Util;

import org.json.JSONException;
import org.json.JSONObject;

@SuppressLint("JavascriptInterface")
public class GCWebViewDialogWindows extends Dialog
{
	protected String url;
	protected WebView webView;
	/**
	 * When true, onCreate adds the title bar above the WebView.
	 */
	final boolean withTitle;
	/**
	 * When true, back presses with history go through the page's own script instead of a native
	 * goBack.
	 */
	final boolean handleBack;
	final boolean levelTop;
	protected RelativeLayout dialogTitle;
	protected TextView titleView;
	protected LinearLayout mContent;
	protected WebViewClient webViewClient;
	protected Activity mActivity;
	/**
	 * Set to 1 on a successful login report; nothing in this class resets it.
	 */
	public static int login_success = 0;
	/**
	 * Chooses which operation code a successful login reports, and is cleared after that one use,
	 * so later successes report GC_SWITCH_LOGIN unless a caller sets it again.
	 */
	public static boolean isStartLogin = false;
	/**
	 * Written by shouldOverrideUrlLoading and read by its posted reload when that runs, so a newer
	 * navigation in between is the one loaded.
	 */
	private String urlover;
	/**
	 * ww and wh size the content layout in onCreate and are reported to the page by getDeviceInfo;
	 * wf is reported there as "dpr".
	 */
	final int ww ;
	final int wh ;
	final float wf ;
	public GCWebViewDialogWindows(Activity context, String url, int width, int height, float density) {
		// Defaults: no title bar, back handled through page script, levelTop true.
		this(context, url, width, height, density, false, true, true);
	}

	public GCWebViewDialogWindows(Activity context, String url, int width, int height, float density, boolean withTitle, boolean handleBack, boolean levelTop) {
		super(context);
		this.withTitle = withTitle;
		this.handleBack = handleBack;
		this.levelTop = levelTop;
		mActivity=context;
		this.url=url;
		ww=width;
		wh=height;
		wf=density;
		// Built here, before onCreate, so setUpWebView can attach it; its ProgressDialog uses this
		// dialog's context.
		webViewClient = new GcWebViewClient();
	}

	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);

		// Window features must be requested before content is added, so this comes before
		// addContentView.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		// ADJUST_RESIZE shrinks the dialog when the keyboard opens, so web input fields stay
		// visible.
		getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
		setCanceledOnTouchOutside(false);
		mContent = new LinearLayout(getContext());
		mContent.setOrientation(LinearLayout.VERTICAL);
		// The title bar is added to mContent first so that it sits above the WebView.
		if(withTitle)setUpTitle();
		setUpWebView();
		// The content gets the fixed ww by wh size and is centered in the dialog window.
		LinearLayout.LayoutParams opt=new LinearLayout.LayoutParams(ww, wh);
		opt.gravity =Gravity.CENTER;
		addContentView(mContent, opt);
		
	}

	@SuppressLint({ "NewApi", "SetJavaScriptEnabled", "JavascriptInterface" })
	private void setUpWebView()
	{
		CookieSyncManager.createInstance(getContext()); // onPageFinished syncs through it
		webView = new WebView(getContext());
		webView.setVerticalScrollBarEnabled(false);
		webView.setHorizontalScrollBarEnabled(false);
		webView.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
		webView.setVisibility(View.VISIBLE);
		webView.setWebChromeClient(new WebChromeClient() {
			@Override
			public boolean onJsAlert(WebView view, String url, String message,
					final JsResult result) {
				// Shows the page's alert as a native dialog, but confirms the result at once, so
				// the script continues without waiting for OK; returning true marks the alert as
				// handled.
				new AlertDialog.Builder(getContext())
						.setTitle("提示")
						.setMessage(message)
						.setPositiveButton("OK",
								new DialogInterface.OnClickListener() {
									public void onClick(DialogInterface dialog,
											int which) {
										dialog.dismiss();
									}
								}).show();
				result.confirm();
				return true;
			}
			@Override
			public void onReceivedTitle(WebView view, String title) {
				// titleView is null when withTitle is false, so page titles are then dropped.
				if(titleView != null)
				titleView.setText(title);
			}
		});

		webView.setWebViewClient(webViewClient);

		webView.requestFocus();
		// Every @JavascriptInterface method of the returned object becomes callable from page
		// script as window.jsb.
		webView.addJavascriptInterface(createAndroidBridge(), "jsb");

		WebSettings s = webView.getSettings();
		s.setSavePassword(true);
		s.setAllowFileAccess(true);
		s.setJavaScriptEnabled(true);
		s.setBuiltInZoomControls(false);
		s.setDomStorageEnabled(true);
		s.setAllowFileAccess(true);
		s.setAppCacheEnabled(true);
		s.setAppCacheMaxSize(1024 * 1024 * 8);
		s.setAppCachePath(getContext().getDir("cache", Context.MODE_PRIVATE).getPath());
		// LOAD_NO_CACHE makes the WebView load pages from the network rather than from the cache.
		s.setCacheMode(WebSettings.LOAD_NO_CACHE);
		// The load is posted so it runs on the UI thread after the rest of this setup has
		// finished.
		webView.post(new Runnable() {
			@Override
			public void run() {
				webView.loadUrl(url);
			}
		});
		LogUtil.i("loadUrl-->"+ url);
		mContent.addView(webView);
	}

	/**
	 * setUpWebView registers whatever this returns as "jsb", so a subclass can supply a different
	 * bridge.
	 */
	Object createAndroidBridge() {
		return new AndroidBridge();
	}

	private void setUpTitle()
	{
		dialogTitle = new RelativeLayout(getContext());
		RelativeLayout.LayoutParams closeLayoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
		closeLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);

		RelativeLayout.LayoutParams titleLayoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
		titleLayoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);

		titleView = new TextView(getContext());
		titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
		titleView.getPaint().setFakeBoldText(true);
		titleView.setLayoutParams(titleLayoutParams);

		TextView close = new TextView(getContext());
		// The close mark is aligned to the right edge, while the bold 18sp title is centered.
		close.setText("  ×  ");
		close.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
		close.setLayoutParams(closeLayoutParams);
		close.setClickable(true);
		close.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				closeDialog();
			}
		});
		dialogTitle.addView(titleView);
		dialogTitle.addView(close);
		dialogTitle.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
		dialogTitle.setPadding(0, 3, 8, 3);
		mContent.addView(dialogTitle);
	}

	/**
	 * cancel, not dismiss, so any cancel listener on this dialog runs as well as the dismissal.
	 */
	void closeDialog()
	{
		this.cancel();
	}

	@Override
	public void onBackPressed()
	{
		// With no page history left, back closes the dialog.
		if (!webView.canGoBack())
		{
			closeDialog();
		}
		else
		{
			// let the page handle back first if it defines onBackPressed
			if(handleBack){
				webView.post(new Runnable() {
					@Override
					public void run() {
						// A page with no onBackPressed function falls back to one step back in
						// browser history.
						webView.loadUrl("javascript:if(typeof onBackPressed=='function') onBackPressed();else history.go(-1);");
					}
				});
			}else{
				webView.goBack();
			}
		}
	}

	/**
	 * Every callback address closes the dialog, whatever its content.
	 */
	private void doGcSdkCallback(String url)
	{
		closeDialog();
	}

	private class GcWebViewClient extends WebViewClient
	{
		/**
		 * Shown on each page start and dismissed on each page finish.
		 */
		private ProgressDialog progressDialog = new ProgressDialog(getContext());

		public GcWebViewClient()
		{
			progressDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
			progressDialog.setCanceledOnTouchOutside(false);
			progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
		}

		@Override
		public boolean shouldOverrideUrlLoading(WebView view, String url)
		{
			LogUtil.i("shouldOverrideUrlLoading?" + url);
			GCWebViewDialogWindows.this.urlover=url;
			// Prefix match, so any path under the close address closes the dialog; GameComb sends
			// this address as backUrl so pages can end the dialog by navigating to it.
			if (url.startsWith("gcsdk:") || url.startsWith("http://bwsdkwebviewclose.cn"))
			{
				doGcSdkCallback(url);
				return true;
			}
			// other sites than the SDK service's open in the browser, away from the bridge
			if (!Uri.parse(GameCombInterface.getSdkServerUrl()).getHost().equals(Uri.parse(url).getHost()))
			{
				mActivity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
				return true;
			}
			// Returning true cancels the WebView's own navigation, and the posted loadUrl then
			// loads the same address from code.
			webView.post(new Runnable(){
                @Override
                public void run() {
                        webView.loadUrl(urlover);
                }
				
			});
			
			return true;
		}

		@Override
		public void onReceivedError(WebView view, int errorCode, String description, String failingUrl)
		{
			// Built only for the log line.
			final String message = "[errorCode:"+errorCode+"]" + "[description:"+description+"]" + "[failingUrl:"+failingUrl+"]";
			LogUtil.d("onReceivedError: " + message);
			// Any reported load error shows a toast and closes the whole dialog.
			Toast.makeText(mActivity, "服务异常，请重试", Toast.LENGTH_LONG).show();
			closeDialog();
		}

		@Override
		public void onPageStarted(WebView view, String url, Bitmap favicon)
		{
			LogUtil.i("onPageStarted: " + url);
			progressDialog.show();
		}

		@Override
		public void onPageFinished(WebView view, String url)
		{
			LogUtil.i("onPageFinished: " + url);
			progressDialog.dismiss();
			// Flushes cookies to storage after each page, so a login cookie outlives the process.
			CookieSyncManager.getInstance().sync();
		}
	}

	/**
	 * The WebView calls these methods on a background thread, not the UI thread, which is why
	 * anything touching the WebView is posted.
	 */
	class AndroidBridge
	{
		@JavascriptInterface
		public void getAsync(String callback) {
			System.out.println(">>>>>>>>>"+callback);
			// Calls back the named page function with the fixed string "welcome".
			invokeJsFunction(callback, "welcome");
		}

		void invokeJsFunction(String func, String data) {
			// Builds a call such as cb('welcome'); data is placed between single quotes as is, so
			// it must contain no single quote for the call to parse.
			final String js = func + "('" + data + "');";
			webView.post(new Runnable() {
				@Override
				public void run() {
					webView.loadUrl("javascript:" + js);
				}
			});
		}

		@JavascriptInterface
		public String gid() {
			LogUtil.e("gid = "+GcAccount.getInstance().getGid());
			return GcAccount.getInstance().getGid();
		}
		
		@JavascriptInterface
		public String cid() {
			LogUtil.e("cid = "+GcAccount.getInstance().getCid());
			return GcAccount.getInstance().getCid();
		}
		
		@JavascriptInterface
		public String uuid(){ return SDKHelper.getUUID(); }
		
		@JavascriptInterface
        public String udid(){ return SDKHelper.getUDID(); }

		@JavascriptInterface
		public String uid(){ return GameCombInterface.getLoginUserId(getContext()); }

		@JavascriptInterface
		public String un(){ return GameCombInterface.getLoginUserName(getContext()); }

		@JavascriptInterface
		public String token(){ return GameCombInterface.getLoginToken(getContext()); }

		@JavascriptInterface
		public String aid(){ return SDKHelper.getAndroidId(); }
		
		@JavascriptInterface
		public void appSet(String key,String data){
			// Keys are prefixed with the game id, so with gid "12" the key "k" is stored as "12k"
			// and games do not share values.
			Util.setProperty(getContext(), GcAccount.getInstance().getGid()+key, data);
		}
		@JavascriptInterface
		public String appGet(String key){
			// Passes an empty string as the default for a missing key.
			return Util.getProperty(getContext(), GcAccount.getInstance().getGid()+key, "");
		}
		@JavascriptInterface
		public void devSet(String key,String data){
			// Unlike appSet and appGet, these use the key as given, with no game id prefix.
			Util.setProperty(getContext(), key, data);
		}
		@JavascriptInterface
		public String devGet(String key){
			return Util.getProperty(getContext(), key, "");
		}

		@JavascriptInterface
		public String getDeviceInfo() {
			// A failing put stops the rest, so the page gets the fields added before it; a NaN wf,
			// for example, throws at "dpr" and drops all fields after it.
			JSONObject jo = new JSONObject();
			try {
				jo.put("ww", ww);
				jo.put("wh", wh);
				jo.put("dpr", wf);
				jo.put("os", SDKHelper.getOsAndVersion());
				jo.put("model", SDKHelper.getModel());
				jo.put("uuid", SDKHelper.getUUID());
				jo.put("udid", SDKHelper.getUDID());
				jo.put("gid", GcAccount.getInstance().getGid());
				jo.put("cid", GcAccount.getInstance().getCid());
			} catch (JSONException e) {
				System.out.println("getDeviceInfo item error");
			}
			LogUtil.i("getDeviceInfo = "+jo.toString());
			return jo.toString();
		}

		@JavascriptInterface
		public void setLastLoginInfo(String str) {
			Util.setLastLoginInfo(getContext(), str);
		}

		@JavascriptInterface
		public String getLastLoginInfo(){
			return Util.getLastLoginInfo(getContext());
		}

		@JavascriptInterface
		public void logout() {
		}

		@JavascriptInterface
		public void close(int userCancel){
			// Cancels the dialog whatever userCancel holds.
			cancel();
		}
		
		/**
		 * Both helpers forward to GcAccount, which passes results to its listeners.
		 */
		void notifyOperationFails(int op,String args){
			GcAccount.getInstance().notifyOperationFails(op,args);
		}
		
		void notifyOperationResult(int op, Bundle result) {
			GcAccount.getInstance().notifyOperationResult(op,result);
		}

		@JavascriptInterface
		public void platformAndroid() {}
		
		@JavascriptInterface
		public void notifyLoginResult(int code, String ext, String loginType, String loginId, String uid, String sign, String accessToken) {
			LogUtil.i("code = "+code+ " loginType = "+loginType +" userName = "+loginId +" userNumId = "+uid);
		        // Code 0 is success; 11, 12 and 13 map to failure codes 10021, 10022 and 10024;
		        // any other code shows an alert and reports -1.
		        switch(code){
		        case 0:
		        	Util.alert(getContext(), "userName:"+loginId+"\n userNumId:"+uid+"\n sign:"+sign);
		        	Bundle data=new Bundle();
		    		data.putString("userId",loginId);
		    		data.putString("userNumId",uid);
		    		data.putString("sign",sign);
					// User data is refreshed before the listeners are notified, so they see the
					// new user.
					GcAccount.getInstance().refreshUserData(loginId, uid,accessToken, 1);
					login_success = 1;
					if(isStartLogin)
					{
						notifyOperationResult(10023, data);
						isStartLogin = false;
					}else
					{
						notifyOperationResult(ExtraCode.GC_SWITCH_LOGIN, data);
					}
		        break;
		        case 11:
		        	notifyOperationFails(10021, ext);
		        break;
		        case 12:
		        	notifyOperationFails(10022, ext);
		        break;
		        case 13:
		        	notifyOperationFails(10024, ext);
		        break;
		        default:
		        	Util.alert(getContext(), GcAccount.getInstance().getText(GcAccount.LITETEXT[0])+" code:"+code);
		        	notifyOperationFails(-1, ext);
		        }
		}

		@JavascriptInterface
		public void downloadAndInstall(String title,String url) {
			// The title is only logged; the URL is handed to any activity that can view it.
			LogUtil.i("downloadAndInstall: "+url+"-->"+title);
			Intent dlIntent = new Intent(Intent.ACTION_VIEW);
			dlIntent.setData(Uri.parse(url));
			getContext().startActivity(dlIntent);
		}
	};

	
	public interface ExitCallback
	{
		void onFinished(int info);
	}
	private static ExitCallback exitCallback = null;
	
	/**
	 * Replaces any earlier callback; the field is static, so all instances share it.
	 */
	public static void setExitCallBack(ExitCallback callback)
	{
		exitCallback = callback;
	}
	
	/**
	 * Needs onCreate to have run, since webView is created there and is null before.
	 */
	public void loadUrl(final String url)
	{
		webView.post(new Runnable() {
			@Override
			public void run() {
				webView.loadUrl(url);
			}
		});
	}
	
}
