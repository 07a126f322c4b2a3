/*
 * Registers a new account from only a game id and a channel id: quickregister posts them, and the
 * reply supplies the user name, id, second password, level, sign and token, which are kept on the
 * instance and exposed only through getters.
 */
package com.bw.gamecomb.remote;

import com.bw.gamecomb.model.BwAutoRegisterReq;
import com.bw.gamecomb.model.BwAutoRegisterResp;

public class BwQuickRegisterLite extends BaseUserLite {

	
	private static final String uri = "/GC4N/fastRegister4N";
	
	private String userName;
	private String userId;
	private String password2;
	private int userLevel;
	private String sign;
	private String token;
	
	/**
	 * Returns -1 without setting any field when no reply was parsed; until a reply arrives the
	 * strings stay null and userLevel stays 0.
	 */
	public int quickregister(String gameId, String channelId) throws Exception 
	{			
		BwAutoRegisterReq req = new BwAutoRegisterReq();
		
		req.setGid(gameId);
		req.setCid(channelId);
		
		BwAutoRegisterResp resp = (BwAutoRegisterResp) doHttpPost(uri,req,BwAutoRegisterResp.class);
		if (resp == null)
			return -1;
		mCode = resp.getCode();
		mMsg = resp.getMsg();
		
		this.userName = resp.getUserName();
		this.userId = resp.getUserId();
		this.password2 = resp.getPassword2();
		this.userLevel = resp.getUserLevel();
		this.sign = resp.getSign();
		this.token = resp.getToken();
		
		return getCodeBase();
	}
	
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
}
