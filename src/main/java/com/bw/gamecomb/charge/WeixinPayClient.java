/*
 * Binds the wxpay channel id to the shared PayClient payment flow.
 */
package com.bw.gamecomb.charge;

/**
 * 微信支付
 */
public class WeixinPayClient extends PayClient {

	public WeixinPayClient() {
		super("wxpay");
	}
}
