/*
 * Request to reset a password by mobile SMS. It names the user, and the code and other values
 * travel in the extra JSON string.
 */
package com.bw.gamecomb.model;

/**
 * 通过手机短信重设密码请求类
 *
 */
public class BwResetPwBySPReq extends BwBaseReq {

	//用户名
	private String userName;

	//扩展信息（JSON）
	private String extra;

	public String getUserName() {
		return userName;
	}

	public void setUserName(String userName) {
		this.userName = userName;
	}

	public String getExtra() {
		return extra;
	}

	public void setExtra(String extra) {
		this.extra = extra;
	}

}
