/*
 * Builds a JSON order from the PaymentInfo under a client-made UUID order id, looks up the
 * PayClient for payType, and starts it on the activity's UI thread. The client's result goes
 * straight to the listener with the same order id. When no client matches, the listener is called
 * at once on the caller's thread with -1 and no error text.
 */
package com.bw.gamecomb.lite.task;

import android.app.Activity;
import android.content.Context;

import com.bw.gamecomb.charge.PayClient;
import com.bw.gamecomb.lite.remote.PaymentInfo;
import com.bw.gamecomb.util.LogUtil;

import org.json.JSONObject;

import java.util.UUID;

/**
 * Pays info.payValue (cents) through the charge client named by payType (the ids of GcDialog:
 * alipay, palpay, lakala, external, cup, wxpay). The context must be an Activity, because the
 * client runs on its UI thread. The listener gets the client's result: 0 paid, other failed or
 * cancelled; -1 when payType names no client.
 */
public class BwPayTask {

	final Context mContext;
	final String payType;
	final PaymentInfo info;
	final PayTaskListener mTaskListener;

	public BwPayTask(Context context, String payType, PaymentInfo info, PayTaskListener taskListener) {
		mContext = context;
		this.payType = payType;
		this.info = info;
		mTaskListener = taskListener;
	}

	public void execute() {
		// 订单号由客户端生成
		final String bwOrderId = UUID.randomUUID().toString();
		PayClient client = PayClient.forChannel(payType);
		final JSONObject order = new JSONObject();
		try {
			order.put("userId", info.userId);
			order.put("productName", info.productName);
			// Stored as a number. PayClient reads it back with optString, which gives its decimal
			// text: 600 becomes "600".
			order.put("amount", info.payValue);
			order.put("extraData", info.extraData);
			order.put("gameServerZone", info.gameServerZone);
		} catch (Exception e) {
			e.printStackTrace();
		}
		if (client == null) {
			LogUtil.e("BwPayTask: no pay client for " + payType);
			notifyFinished(-1, bwOrderId, null);
			return;
		}
		final PayClient paymentClient = client;
		// An unchecked cast, so a context that is not an Activity fails here with
		// ClassCastException.
		final Activity activity = (Activity) mContext;
		activity.runOnUiThread(new Runnable() {
			public void run() {
				paymentClient.startPaymentOnUiThread(activity, order, bwOrderId, new PayClient.PaymentResultNotifier() {
					// Runs on the UI thread, because PayClient notifies from inside
					// startPaymentOnUiThread.
					public void notifyResult(String bwOrderId, int result, String error) {
						notifyFinished(result, bwOrderId, error);
					}
				});
			}
		});
	}

	void notifyFinished(int code, String bwOrderId, String error) {
		if (mTaskListener != null) {
			mTaskListener.onFinished(code, bwOrderId, error);
		}
	}

	public interface PayTaskListener {
		void onFinished(int code, String bwOrderId, String error);
	}
}
