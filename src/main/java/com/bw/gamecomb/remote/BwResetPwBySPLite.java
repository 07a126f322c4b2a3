/*
 * Resets a password by phone verification. The phone number, received code and new password are
 * packed into the JSON extra with type "resetpsw", and only the reply's code and message are kept.
 */
package com.bw.gamecomb.remote;

import com.bw.gamecomb.model.BwResetPwBySPReq;
import com.bw.gamecomb.model.BwResetPwBySPResp;

import org.json.JSONObject;

public class BwResetPwBySPLite extends BaseUserLite {
	private static final String uri = "/GC4N/security/findPwBySC";

	public int resetPwBySP(String gameId, String channelId, String userName, String phoneNum, String codeNum,
			String newPassword) throws Exception {
		BwResetPwBySPReq req = new BwResetPwBySPReq();
		req.setGid(gameId);
		req.setCid(channelId);
		req.setUserName(userName);
		JSONObject json = new JSONObject();
		json.put("userPhone", phoneNum);
		json.put("code", codeNum);
		json.put("newPassword", newPassword);
		json.put("type", "resetpsw");
		req.setExtra(json.toString());
		BwResetPwBySPResp resp = (BwResetPwBySPResp) doHttpPost(uri, req, BwResetPwBySPResp.class);
		// Returns -1 when there is no reply, leaving the inherited code and message untouched.
		if (resp == null)
			return -1;
		this.mCode = resp.getCode();
		this.mMsg = resp.getMsg();
		// 返回
		return getCodeBase();
	}
}
