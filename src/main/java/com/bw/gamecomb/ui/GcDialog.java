/*
 * Opens a web view dialog whose page reaches native payment handling through a JavaScript bridge.
 * The page reports charge outcomes through notifyChargeResult, which maps each code to an SDK
 * result or failure code and a close dialog. The page can also hand the payment to a browser
 * dialog or to a native PayClient chosen by channel id, whose result comes back through the same
 * notifyChargeResult. isChargeDialogShow is shared between these paths so that a payment started
 * elsewhere does not trigger an extra success close dialog.
 */
package com.bw.gamecomb.ui;

import android.app.Activity;
import android.os.Bundle;
import android.webkit.JavascriptInterface;

import com.bw.gamecomb.charge.PayClient;
import com.bw.gamecomb.model.JSEncoding;
import com.bw.gamecomb.payment.GcPayment;
import com.bw.gamecomb.util.LogUtil;
import com.bw.gamecomb.util.Util;

import org.json.JSONObject;

public class GcDialog extends GcWebViewDialog {
    /**
     * Cleared when a browser or native payment takes over and set again after the next code-0
     * result, so only one success close dialog follows that payment.
     */
    private boolean isChargeDialogShow = true;
	
	/**
	 * Defaults to no title, handling back, and top level.
	 */
	public GcDialog(Activity activity, String actionUrl) {
		this(activity, actionUrl, false, true, true);
	}
	
	public GcDialog(Activity activity, String actionUrl, boolean withTitle, boolean handleBack, boolean levelTop) {
        super(activity,actionUrl,withTitle,handleBack,levelTop);
	}
	
	// Bridge exposed to the web page, with payment callbacks
	@Override
	Object createAndroidBridge() {
		return new NewAndroidBridge();
	}
	
	@Override
	void startBrowserOnUiThread(String entranceUrl) {
		LogUtil.i("startBrowserOnUiThread: " + entranceUrl);
		// The browser payment page gets its own dialog with a title, without back handling and not
		// top level.
		new GcDialog(mActivity, entranceUrl, true, false, false).show();
	}
	
	private class NewAndroidBridge extends GcWebViewDialog.AndroidBridge {
		static final String ALIPAY = "alipay";
		static final String PALPAY = "palpay";
		static final String LAKALA = "lakala";
		static final String EXTERNAL = "external";
		static final String UPPAY = "cup";
        static final String WEIXINPAY = "wxpay";
		
		@JavascriptInterface
		public String backUrl() {
			return "http://bwsdkwebviewclose.cn";
		}

		@JavascriptInterface
		public void notifyChargeResult(String bwOrderId, int code, String error) {
			LogUtil.i("notifyChargeResult: " + bwOrderId + "-->" + code + ":" + error);
			switch (code) {
			  case 0: // payment completed
			  {
				  Util.alert(getContext(),"bwOrderId:"+bwOrderId);
		          Bundle bundle = new Bundle();
		          bundle.putString("bwOrderId", bwOrderId);
				  notifyOperationResult(20,bundle);
				  if (isChargeDialogShow) {
				      GameComb.showCloseDialog(mActivity, true, GameComb.ORDER_SUCC_OR_FAIL ,true);
				  }
				  isChargeDialogShow = true;
				  break;
			  }
			  
			   case 28: {
					 Bundle bundle = new Bundle();
					 bundle.putString("bwOrderId", bwOrderId);
					 GameComb.showCloseDialog(mActivity, true, GameComb.CHARGE_SUCC_OR_FAIL,false);
					 notifyOperationResult(10052,bundle);
					 break;
			   }
				
			   case 29: {
					 Bundle bundle = new Bundle();
					 bundle.putString("bwOrderId", bwOrderId);
					 GameComb.showCloseDialog(mActivity, false,GameComb.CHARGE_SUCC_OR_FAIL, true);
					 notifyOperationResult(10051,bundle);
					 break;
			   }	
			   case 92	: {
				     Bundle bundle = new Bundle();
					 bundle.putString("bwOrderId", bwOrderId);
					 GameComb.showCloseDialog(mActivity, false,GameComb.CHARGE_SUCC_OR_FAIL, true);
					 notifyOperationResult(29,bundle);
				     break;
			   }	   
				  
			   default: {
				  String	 errmsg = "充值失败:" + code;
				  Bundle bundle = new Bundle();
				  bundle.putString("bwOrderId", bwOrderId);
				  Util.alert(getContext(),errmsg);
				  GameComb.showCloseDialog(mActivity, false, GameComb.CHARGE_SUCC_OR_FAIL, true);
				  notifyOperationFails(21, error);			    
				  break;
			    }	
		    }
		
	    }

		@JavascriptInterface
		public void startBrowserPayment(String id, String bwOrderId, String entranceUrl) {
			final String decVal = JSEncoding.decode(entranceUrl);
			final Activity activity = mActivity;
			LogUtil.i("startBrowserPayment: " + bwOrderId + "-->" + entranceUrl);
			isChargeDialogShow = false;
			notifyChargeResult(bwOrderId, 0, null);
			((GcPayment) GcPayment.getInstance()).closePayDialog(mActivity);
			if (activity instanceof Activity) {
				activity.runOnUiThread(new Runnable(){
					public void run() {
						startBrowserOnUiThread(decVal);
					};
				});
			} else {
				startBrowserOnUiThread(decVal);
			}
		}
		
		@JavascriptInterface
		public void startNativePayment(String id, final String bwOrderId, String contentJson) {
			final String decodedJson = JSEncoding.decode(contentJson);		
			LogUtil.i("startNativePayment: id = " + id + "bwOrderId-->" + bwOrderId);
			if (id != null) {
				LogUtil.i("startNativePayment: " + id + "-->" + decodedJson);
				try {
					final JSONObject jsonObj = new JSONObject(decodedJson);
					PayClient client = PayClient.forChannel(id);
					if (client != null) {
						isChargeDialogShow = false;
						mActivity.runOnUiThread(new Runnable(){
							public void run() {
								// The client's result returns through notifyChargeResult, so
								// native outcomes follow the same code mapping as the page's own
								// reports.
								client.startPaymentOnUiThread(mActivity, jsonObj, bwOrderId, new PayClient.PaymentResultNotifier(){
									public void notifyResult(String bwOrderId, int result, String error) {
										notifyChargeResult(bwOrderId, result, error);
								}});
							};
						});
					}
				} catch (Exception e) {
					if (LogUtil.LOG_ENABLE) {
						e.printStackTrace();
					}
					notifyOperationFails(21, null);
				}
			}
		}
	}
}
