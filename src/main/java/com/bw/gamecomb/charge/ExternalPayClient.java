/*
 * Binds the external channel id to the shared PayClient payment flow.
 */
package com.bw.gamecomb.charge;

/**
 * 外部支付
 */
public class ExternalPayClient extends PayClient {

	public ExternalPayClient() {
		super("external");
	}
}
