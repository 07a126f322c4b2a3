/*
 * Changes a logged-in user's password. Identity fields and the token go in typed request fields,
 * the new password goes in a JSON extra string, and the reply's newPassword2 is kept for the
 * caller.
 */
package com.bw.gamecomb.remote;

import com.bw.gamecomb.model.BwResetPasswordReq;
import com.bw.gamecomb.model.BwResetPasswordResp;

import org.json.JSONObject;

public class BwResetPasswordLite extends BaseUserLite {
	private static final String uri = "/GC4N/security/updatePw";
	private String newPassword2;

	public String getNewPassword2() {
		return newPassword2;
	}

	public void setNewPassword2(String newPassword2) {
		this.newPassword2 = newPassword2;
	}

	public int resetPassword(String gameId, String channelId, String userName, String userId, String password2,
			int userLevel, String token, String newPassword) throws Exception {
		BwResetPasswordReq req = new BwResetPasswordReq();
		req.setGid(gameId);
		req.setCid(channelId);
		req.setUserName(userName);
		req.setUserId(userId);
		req.setUserLevel(userLevel);
		// The caller's password2 value is sent in the request's password field.
		req.setPassword(password2);
		req.setToken(token);
		// The extra string comes out as {"newPassword":"..."}.
		JSONObject json = new JSONObject();
		json.put("newPassword", newPassword);
		req.setExtra(json.toString());
		BwResetPasswordResp resp = (BwResetPasswordResp) doHttpPost(uri, req, BwResetPasswordResp.class);
		if (resp == null)
			return -1;
		this.mCode = resp.getCode();
		this.mMsg = resp.getMsg();
		this.newPassword2 = resp.getNewPassword2();
		// 返回
		return getCodeBase();
	}
}
