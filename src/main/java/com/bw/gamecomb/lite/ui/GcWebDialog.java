/*
 * Shows a full-window WebView for the url and exposes a JsBridge named "android". Each bridge
 * answer posts a Handler message and dismisses the dialog. A back-key or outside cancel posts the
 * cancel message for the dialog's type. params supplies balance for type 1, and payAmount and
 * payValues for the pay page.
 */
package com.bw.gamecomb.lite.ui;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.view.Window;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.bw.gamecomb.lite.task.BwConsumeAndPayTask;
import com.bw.gamecomb.util.LogUtil;

import org.json.JSONArray;

/**
 * Web dialog of BwConsumeAndPayTask. The page answers through the bridge "android" and the answer
 * goes to the handler as a BwConsumeAndPayTask.MSG_* message; the dialog then closes.
 * type 1 asks to confirm spending from the balance, type 2 asks to pay the shortfall.
 */
public class GcWebDialog extends Dialog {

	final String url;
	final Handler mHandler;
	final Bundle params;
	final int type;
	protected WebView webView;

	public GcWebDialog(Context context, String url, Handler handler, Bundle params, int type, boolean cancelable,
			boolean canceledOnTouchOutside) {
		super(context);
		this.url = url;
		this.mHandler = handler;
		this.params = params;
		this.type = type;
		setCancelable(cancelable);
		setCanceledOnTouchOutside(canceledOnTouchOutside);
		// 返回键等取消对话框时，按类型通知取消
		setOnCancelListener(new DialogInterface.OnCancelListener() {
			@Override
			public void onCancel(DialogInterface dialog) {
				if (GcWebDialog.this.type == 1) {
					// Bundle.getInt gives 0 when "balance" is absent, so the cancel then reports
					// 0.
					post(BwConsumeAndPayTask.MSG_CANCEL_CONSUME, GcWebDialog.this.params.getInt("balance"));
				} else {
					post(BwConsumeAndPayTask.MSG_CANCEL_PAY, null);
				}
			}
		});
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Must run before setContentView, or the platform throws.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		webView = new WebView(getContext());
		webView.getSettings().setJavaScriptEnabled(true);
		// A plain WebViewClient keeps link navigation inside this WebView instead of handing it to
		// a browser.
		webView.setWebViewClient(new WebViewClient());
		webView.addJavascriptInterface(new JsBridge(), "android");
		setContentView(webView);
		LogUtil.i("loadUrl-->" + url);
		webView.loadUrl(url);
	}

	void post(int what, Object obj) {
		// obj is passed on as the message's obj: ints are boxed to Integer, and null is allowed.
		mHandler.obtainMessage(what, obj).sendToTarget();
	}

	/**
	 * Bridge methods run on the WebView's JavaScript thread, not the UI thread. post hands each
	 * answer to the Handler's own thread.
	 */
	public class JsBridge {
		@JavascriptInterface
		public void confirmConsume() {
			post(BwConsumeAndPayTask.MSG_CONFIRM_CONSUME, null);
			dismiss();
		}

		/**
		 * The balance shown on the page goes back with the cancel.
		 */
		@JavascriptInterface
		public void cancelConsume() {
			post(BwConsumeAndPayTask.MSG_CANCEL_CONSUME, params.getInt("balance"));
			dismiss();
		}

		/**
		 * payValue: the amount the user chose to pay, in cents.
		 */
		@JavascriptInterface
		public void confirmPay(int payValue) {
			post(BwConsumeAndPayTask.MSG_CONFIRM_PAY, payValue);
			dismiss();
		}

		@JavascriptInterface
		public void cancelPay() {
			post(BwConsumeAndPayTask.MSG_CANCEL_PAY, null);
			dismiss();
		}

		/**
		 * The shortfall in cents; not in the url, so the page asks for it here.
		 */
		@JavascriptInterface
		public int getPayAmount() {
			return params.getInt("payAmount");
		}

		/**
		 * The amounts the page may offer, as a JSON array of cents; "[]" when none were given.
		 */
		@JavascriptInterface
		public String getPayValues() {
			JSONArray values = new JSONArray();
			// For example, payValues {600, 3000} gives "[600,3000]".
			int[] payValues = params.getIntArray("payValues");
			if (payValues != null) {
				for (int v : payValues) {
					values.put(v);
				}
			}
			return values.toString();
		}
	}
}
