/*
 * Request to change the user name. It names the user by name, id, level, token and the password
 * credential password2, and carries further parameters as a JSON string.
 */
package com.bw.gamecomb.model;

/**
 * 修改用户名请求类
 *
 */
public class BwResetUserNameReq extends BwBaseReq {

	//用户名
	private String userName;

	//用户 id
	private String userId;

	//用户等级
	private int userLevel;

	//令牌
	private String token;

	//密码凭证
	private String password2;

	//扩展信息（JSON）
	private String extra;

	public String getUserName() {
		return userName;
	}

	/**
	 * This is the current name that identifies the account. Any new name has to travel in extra,
	 * since the class has no other name field.
	 */
	public void setUserName(String userName) {
		this.userName = userName;
	}

	public String getUserId() {
		return userId;
	}

	public void setUserId(String userId) {
		this.userId = userId;
	}

	public int getUserLevel() {
		return userLevel;
	}

	public void setUserLevel(int userLevel) {
		this.userLevel = userLevel;
	}

	public String getToken() {
		return token;
	}

	public void setToken(String token) {
		this.token = token;
	}

	public String getPassword2() {
		return password2;
	}

	public void setPassword2(String password2) {
		this.password2 = password2;
	}

	public String getExtra() {
		return extra;
	}

	public void setExtra(String extra) {
		this.extra = extra;
	}

}
