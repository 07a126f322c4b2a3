/*
 * Binds the alipay channel id to the shared PayClient payment flow.
 */
package com.bw.gamecomb.charge;

/**
 * 支付宝
 */
public class AliPayClient extends PayClient {

	public AliPayClient() {
		super("alipay");
	}
}
