/*
 * Posts a purchase with the user id, amount and product name, and keeps the remaining balance that
 * the service returns.
 */
package com.bw.gamecomb.lite.remote;

import com.bw.gamecomb.lite.GcSdkLite;
import com.bw.gamecomb.model.BwBalanceResp;
import com.bw.gamecomb.model.BwBuyReq;
import com.bw.gamecomb.remote.BaseUserLite;

/**
 * Spends part of the user's balance at the service. The game and channel ids come from GcSdkLite.
 */
public class BwBuyLite extends BaseUserLite {

	private static final String uri = "/GC4N/user/buy";

	private int balance;

	/**
	 * Returns the service's code (0 on success, 11 unknown user, 13 balance short). The balance
	 * left is then read through getBalance.
	 */
	public int buy(String userId, int amount, String productName) throws Exception {
		BwBuyReq req = new BwBuyReq();
		req.setGid(GcSdkLite.getInstance().getGameId());
		req.setCid(GcSdkLite.getInstance().getChannelId());
		req.setUserId(userId);
		req.setAmount(amount);
		req.setProductName(productName);
		// The reply is read as a balance response, so the remaining balance comes back with the
		// code.
		BwBalanceResp resp = (BwBalanceResp) doHttpPost(uri, req, BwBalanceResp.class);
		mCode = resp.getCode();
		mMsg = resp.getMsg();
		// Stored whatever the code is, so after a failure getBalance reports whatever balance the
		// reply carried.
		balance = resp.getBalance();
		return getCodeBase();
	}

	public int getBalance() {
		return balance;
	}
}
