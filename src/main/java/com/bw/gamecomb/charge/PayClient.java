/*
 * Maps a channel id to a client and runs the payment. The order's amount and product name go to
 * PaymentChannels, and its integer result goes back through the notifier within the same call. The
 * error text is built from the channel id and that result.
 */
package com.bw.gamecomb.charge;

import android.app.Activity;

import com.bw.gamecomb.stubs.PaymentChannels;

import org.json.JSONObject;

/**
 * 原生支付渠道的客户端。订单的金额（amount，分）和商品名（productName）交给渠道，渠道的结果经
 * PaymentResultNotifier 返回：0 已支付，92 用户取消，其他为失败。
 */
public abstract class PayClient {

	public interface PaymentResultNotifier {
		void notifyResult(String bwOrderId, int result, String error);
	}

	private final String channel;

	protected PayClient(String channel) {
		this.channel = channel;
	}

	/**
	 * The client of a pay page's channel id (alipay, palpay, lakala, external, cup, wxpay; any
	 * case), or null when the id names none.
	 */
	public static PayClient forChannel(String id) {
		// A fresh set of clients is built on every lookup, so each caller gets its own instance.
		// The first case-insensitive match wins: for example "AliPay" returns an AliPayClient.
		PayClient[] clients = { new PayPalClient(), new AliPayClient(), new LakalaClient(), new ExternalPayClient(),
				new UppayClient(), new WeixinPayClient() };
		for (PayClient client : clients) {
			if (client.channel.equalsIgnoreCase(id)) {
				return client;
			}
		}
		return null;
	}

	public void startPaymentOnUiThread(Activity activity, JSONObject order, String bwOrderId, PaymentResultNotifier notifier) {
		// optString does not throw on a missing key the way getString does, so an incomplete order
		// still reaches the channel.
		int result = PaymentChannels.pay(channel, bwOrderId, order.optString("amount"), order.optString("productName"));
		// The error is null only for result 0. For example, result 92 on wxpay gives "wxpay: 92".
		notifier.notifyResult(bwOrderId, result, result == 0 ? null : channel + ": " + result);
	}
}
