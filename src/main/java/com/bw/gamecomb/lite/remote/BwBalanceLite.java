/*
 * Posts the ids and the user id to the balance endpoint. On success it stores the balance as a
 * decimal string for getBalanceInCent.
 */
package com.bw.gamecomb.lite.remote;

import com.bw.gamecomb.lite.GcSdkLite;
import com.bw.gamecomb.model.BwBalanceReq;
import com.bw.gamecomb.model.BwBalanceResp;
import com.bw.gamecomb.remote.BaseUserLite;

/**
 * Looks up the user's balance. The game and channel ids come from GcSdkLite.
 */
public class BwBalanceLite extends BaseUserLite {

	private static final String uri = "/GC4N/user/balance";

	private String balanceInCent;

	/**
	 * Returns 10042 when the service answers code 0, else the service's code. The amount is then
	 * read through getBalanceInCent.
	 */
	public int balance(String userId) throws Exception {
		BwBalanceReq req = new BwBalanceReq();
		req.setGid(GcSdkLite.getInstance().getGameId());
		req.setCid(GcSdkLite.getInstance().getChannelId());
		req.setUserId(userId);
		BwBalanceResp resp = (BwBalanceResp) doHttpPost(uri, req, BwBalanceResp.class);
		mCode = resp.getCode();
		mMsg = resp.getMsg();
		// On a failing code the method returns before touching balanceInCent, which keeps its
		// previous value.
		if (mCode != 0) {
			return mCode;
		}
		// For example, a balance of 1500 becomes "1500".
		balanceInCent = String.valueOf(resp.getBalance());
		// 10042 is this method's success marker, so callers must not test for 0.
		return 10042;
	}

	public String getBalanceInCent() {
		return balanceInCent;
	}
}
