/*
 * Registers an account by posting game, channel, name and password to the register endpoint, then
 * caches the server's reply on this object for the getters to read. The getters return null or 0
 * until a call has received a reply.
 */
package com.bw.gamecomb.remote;

import com.bw.gamecomb.model.BwRegisterReq;
import com.bw.gamecomb.model.BwRegisterResp;

public class BwRegisterLite extends BaseUserLite {
	private static final String uri = "/GC4N/register4N";
	private String userName;
	private String userId;
	private String password2;
	private int userLevel;
	private String sign;
	private String token;

	public String getUserName() {
		return userName;
	}

	public String getUserId() {
		return userId;
	}

	public String getPassword2() {
		return password2;
	}

	public int getUserLevel() {
		return userLevel;
	}

	public String getSign() {
		return sign;
	}

	public String getToken() {
		return token;
	}

	public int register(String gameId, String channelId, String userName, String password) throws Exception {
		BwRegisterReq req = new BwRegisterReq();
		req.setGid(gameId);
		req.setCid(channelId);
		req.setUserName(userName);
		req.setPassword(password);
		BwRegisterResp resp = (BwRegisterResp) doHttpPost(uri, req, BwRegisterResp.class);
		// A null reply yields -1 and leaves every cached field, including the inherited code and
		// message, as it was after any earlier call.
		if (resp == null)
			return -1;
		this.mCode = resp.getCode();
		this.mMsg = resp.getMsg();
		this.userName = resp.getUserName();
		this.userId = resp.getUserId();
		this.password2 = resp.getPassword2();
		this.userLevel = resp.getUserLevel();
		this.sign = resp.getSign();
		this.token = resp.getToken();
		// 返回
		return getCodeBase();
	}
}
