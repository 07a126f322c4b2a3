/*
 * Login request with the user name, the password, the password credential password2 and the user
 * level.
 */
package com.bw.gamecomb.model;

/**
 * 登录请求类
 *
 */
public class BwLoginReq extends BwBaseReq {

	//用户名
	private String userName;

	//密码
	private String password;

	//密码凭证
	private String password2;

	//用户等级
	private int userLevel;

	public String getUserName() {
		return userName;
	}

	public void setUserName(String userName) {
		this.userName = userName;
	}

	public String getPassword() {
		return password;
	}

	public void setPassword(String password) {
		this.password = password;
	}

	public String getPassword2() {
		return password2;
	}

	/**
	 * password2 has the same name and type as the field in BwLoginResp. A credential returned by
	 * one login can therefore be copied straight into the next request.
	 */
	public void setPassword2(String password2) {
		this.password2 = password2;
	}

	public int getUserLevel() {
		return userLevel;
	}

	public void setUserLevel(int userLevel) {
		this.userLevel = userLevel;
	}

}
