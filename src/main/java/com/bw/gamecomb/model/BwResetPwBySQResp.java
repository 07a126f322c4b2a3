/*
 * Result of a reset by secret question: a token and the old password, alongside the inherited code
 * and message.
 */
package com.bw.gamecomb.model;

/**
 * 通过密保问题重设密码返回类
 *
 */
public class BwResetPwBySQResp extends BwBaseResp {

	//令牌
	private String token;

	//原密码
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

}
