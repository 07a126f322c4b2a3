/*
 * Extends BwBaseResp with newPassword2 and a token, both strings held by plain getters and setters
 * with no checks.
 */
package com.bw.gamecomb.model;

/**
 * 修改用户名返回类
 *
 */
public class BwResetUserNameResp extends BwBaseResp {

	private String newPassword2;

    //令牌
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

}
