/*
 * Binds the lakala channel id to the shared PayClient payment flow.
 */
package com.bw.gamecomb.charge;

/**
 * 拉卡拉
 */
public class LakalaClient extends PayClient {

	public LakalaClient() {
		super("lakala");
	}
}
