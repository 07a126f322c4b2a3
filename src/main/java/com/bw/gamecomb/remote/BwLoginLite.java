/*
 * Logs a user in: login posts game, channel, user name, both passwords and level, and on a parsed
 * reply copies the user name, id, second password, level, sign and token that the server returned
 * into fields read through the getters.
 */
package com.bw.gamecomb.remote;

import com.bw.gamecomb.model.BwLoginReq;
import com.bw.gamecomb.model.BwLoginResp;

public class BwLoginLite extends BaseUserLite {
	
	private static final String uri = "/GC4N/login4N";
	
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
	
	public void setUserName(String userName) {
		this.userName = userName;
	}
	public void setUserId(String userId) {
		this.userId = userId;
	}
	public void setPassword2(String password2) {
		this.password2 = password2;
	}
	public void setUserLevel(int userLevel) {
		this.userLevel = userLevel;
	}
	public void setSign(String sign) {
		this.sign = sign;
	}
	public void setToken(String token) {
		this.token = token;
	}

	/**
	 * Returns -1 with every field unchanged when no reply was parsed; otherwise it returns the
	 * reply's code, and the fields are overwritten whatever that code is, so callers must check
	 * the return value before relying on them.
	 */
	public int login(String gameId, String channelId, String userName,String password,String password2,int userLevel) throws Exception 
	{			
		BwLoginReq req = new BwLoginReq();
		
		req.setGid(gameId);
		req.setCid(channelId);
		req.setUserName(userName);
		req.setPassword(password);
		req.setPassword2(password2);
		req.setUserLevel(userLevel);
		
		BwLoginResp resp = (BwLoginResp) doHttpPost(uri,req,BwLoginResp.class);
		if (resp == null)
			return -1;
		mCode = resp.getCode();
		mMsg = resp.getMsg();
		
		// Each stored value, the user name included, is taken from the reply and not from the
		// arguments passed in.
		this.userName = resp.getUserName();
		this.userId = resp.getUserId();
		this.password2 = resp.getPassword2();
		this.userLevel = resp.getUserLevel();
		this.sign = resp.getSign();
		this.token = resp.getToken();
		
		return getCodeBase();
	}
}
