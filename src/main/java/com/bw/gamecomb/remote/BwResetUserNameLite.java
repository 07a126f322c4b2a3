/*
 * Renames an account and sets a new password in one request. Identity, password2 and token go in
 * typed fields, and the new name and password go in the JSON extra. The reply's newPassword2 and
 * token then replace the cached ones.
 */
package com.bw.gamecomb.remote;

import com.bw.gamecomb.model.BwResetUserNameReq;
import com.bw.gamecomb.model.BwResetUserNameResp;

import org.json.JSONObject;

public class BwResetUserNameLite extends BaseUserLite {
	private static final String uri = "/GC4N/security/updateAccount";
	private String newPassword2;
	private String token;

	public String getNewPassword2() {
		return newPassword2;
	}

	public void setNewPassword2(String newPassword2) {
		this.newPassword2 = newPassword2;
	}

	public String getToken() {
		return token;
	}

	public void setToken(String token) {
		this.token = token;
	}

	public int resetUserName(String gameId, String channelId, String userName, String userId, String password2,
			int userLevel, String token, String newUserName, String newPassword) throws Exception {
		BwResetUserNameReq req = new BwResetUserNameReq();
		req.setGid(gameId);
		req.setCid(channelId);
		req.setUserName(userName);
		req.setUserId(userId);
		req.setUserLevel(userLevel);
		req.setPassword2(password2);
		// This parameter is the current token; after a reply, the field of the same name holds the
		// token the server returned instead.
		req.setToken(token);
		JSONObject json = new JSONObject();
		json.put("newUserName", newUserName);
		json.put("newPassword", newPassword);
		req.setExtra(json.toString());
		BwResetUserNameResp resp = (BwResetUserNameResp) doHttpPost(uri, req, BwResetUserNameResp.class);
		// Returns -1 on a null reply and keeps the earlier cached values.
		if (resp == null)
			return -1;
		this.mCode = resp.getCode();
		this.mMsg = resp.getMsg();
		this.newPassword2 = resp.getNewPassword2();
		this.token = resp.getToken();
		return getCodeBase();
	}
}
