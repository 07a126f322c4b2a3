/*
 * Binds the palpay channel id to the shared PayClient payment flow.
 */
package com.bw.gamecomb.charge;

/**
 * PayPal
 */
public class PayPalClient extends PayClient {

	public PayPalClient() {
		super("palpay");
	}
}
