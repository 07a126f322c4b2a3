/*
 * Login result with the user name and id, the password credential password2, the level, a
 * signature and a token. BwRegisterResp and BwAutoRegisterResp extend this class without adding
 * fields, so registration and auto-registration return exactly these fields.
 */
package com.bw.gamecomb.model;

/**
 * 登录返回类
 *
 */
public class BwLoginResp extends BwBaseResp {

	//用户名
	private String userName;

	//用户 id
	private String userId;

	//密码凭证
	private String password2;

	//用户等级
	private int userLevel;

	//签名
	private String sign;

	//令牌
	private String token;

	public String getUserName() {
		return userName;
	}

	public void setUserName(String userName) {
		this.userName = userName;
	}

	public String getUserId() {
		return userId;
	}

	public void setUserId(String userId) {
		this.userId = userId;
	}

	public String getPassword2() {
		return password2;
	}

	public void setPassword2(String password2) {
		this.password2 = password2;
	}

	public int getUserLevel() {
		return userLevel;
	}

	public void setUserLevel(int userLevel) {
		this.userLevel = userLevel;
	}

	public String getSign() {
		return sign;
	}

	/**
	 * sign is kept as a plain string. This class neither builds nor checks it.
	 */
	public void setSign(String sign) {
		this.sign = sign;
	}

	public String getToken() {
		return token;
	}

	public void setToken(String token) {
		this.token = token;
	}

}
