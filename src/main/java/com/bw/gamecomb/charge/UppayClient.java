/*
 * Binds the cup channel id to the shared PayClient payment flow.
 */
package com.bw.gamecomb.charge;

/**
 * 银联
 */
public class UppayClient extends PayClient {

	public UppayClient() {
		super("cup");
	}
}
