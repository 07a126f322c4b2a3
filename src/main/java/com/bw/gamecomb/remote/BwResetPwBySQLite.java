/*
 * Recovers an account through its security question and answer, sent as JSON extra with type
 * "resetpsw". On a reply it caches the returned token and old password, which stay readable
 * through the getters until the next call or a setter overwrites them.
 */
package com.bw.gamecomb.remote;

import com.bw.gamecomb.model.BwResetPwBySQReq;
import com.bw.gamecomb.model.BwResetPwBySQResp;

import org.json.JSONObject;

public class BwResetPwBySQLite extends BaseUserLite {
	private static final String uri = "/GC4N/security/findPwBySQ";
	private String token;
	private String oldPassword;

	public String getToken() {
		return token;
	}

	public void setToken(String token) {
		this.token = token;
	}

	public String getOldPassword() {
		return oldPassword;
	}

	public void setOldPassword(String oldPassword) {
		this.oldPassword = oldPassword;
	}

	public int resetPwBySQ(String gameId, String channelId, String userName, String question, String answer)
			throws Exception {
		BwResetPwBySQReq req = new BwResetPwBySQReq();
		req.setGid(gameId);
		req.setCid(channelId);
		req.setUserName(userName);
		JSONObject json = new JSONObject();
		json.put("secureQuestion", question);
		json.put("secureAnswer", answer);
		// The phone-based reset sends the same type value, but to a different path.
		json.put("type", "resetpsw");
		req.setExtra(json.toString());
		BwResetPwBySQResp resp = (BwResetPwBySQResp) doHttpPost(uri, req, BwResetPwBySQResp.class);
		// A null reply returns -1 without clearing the token or old password left from a previous
		// call.
		if (resp == null)
			return -1;
		this.mCode = resp.getCode();
		this.mMsg = resp.getMsg();
		this.token = resp.getToken();
		this.oldPassword = resp.getOldPassword();
		// 返回
		return getCodeBase();
	}
}
