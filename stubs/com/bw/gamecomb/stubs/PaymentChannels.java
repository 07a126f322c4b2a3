/*
 * Overrides and lastOrder are static and shared by all tests until reset clears both.
 */
package com.bw.gamecomb.stubs;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for the payment channels' SDKs and services (alipay, wxpay, cup, palpay, lakala,
 * external) behind charge/*Client. It takes no money: every order answers CANCELLED (unpaid, the
 * user backed out) unless a test's own call to setResult says otherwise for that channel.
 */
public final class PaymentChannels {

	public static final int PAID = 0;

	public static final int CANCELLED = 92;

	private static final Map<String, Integer> results = new HashMap<String, Integer>();

	/** The last order handed in: channel, bwOrderId, amount, subject. */
	public static String[] lastOrder;

	private PaymentChannels() {
	}

	public static synchronized void setResult(String channel, int code) {
		results.put(channel, code);
	}

	public static synchronized void reset() {
		results.clear();
		lastOrder = null;
	}

	public static synchronized int pay(String channel, String bwOrderId, String amount, String subject) {
		lastOrder = new String[] { channel, bwOrderId, amount, subject };
		Integer code = results.get(channel);
		return code == null ? CANCELLED : code;
	}
}
