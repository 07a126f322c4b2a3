/*
 * Binds a phone number to an account. The number and its verification code go in the JSON extra
 * with type "set", alongside user identity and the token, and only the reply's code and message
 * are kept.
 */
package com.bw.gamecomb.remote;

import com.bw.gamecomb.model.BwSetSecretPhoneReq;
import com.bw.gamecomb.model.BwSetSecretPhoneResp;

import org.json.JSONObject;

public class BwSetSecretPhoneLite extends BaseUserLite {
	private static final String uri = "/GC4N/security/setSC";

	public int setSecretPhone(String gameId, String channelId, String userName, String userId, int userLevel,
			String phoneNum, String code, String token) throws Exception {
		BwSetSecretPhoneReq req = new BwSetSecretPhoneReq();
		req.setGid(gameId);
		req.setCid(channelId);
		req.setUserName(userName);
		req.setUserId(userId);
		req.setUserLevel(userLevel);
		JSONObject json = new JSONObject();
		json.put("userPhone", phoneNum);
		json.put("code", code);
		// The extra string carries the keys userPhone, code and type; their order in the string is
		// up to JSONObject.
		json.put("type", "set");
		req.setExtra(json.toString());
		req.setToken(token);
		BwSetSecretPhoneResp resp = (BwSetSecretPhoneResp) doHttpPost(uri, req, BwSetSecretPhoneResp.class);
		if (resp == null)
			return -1;
		this.mCode = resp.getCode();
		this.mMsg = resp.getMsg();
		// 返回
		return getCodeBase();
	}
}
