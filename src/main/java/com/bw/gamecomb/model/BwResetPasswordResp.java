/*
 * Extends BwBaseResp with a single newPassword2 string, stored and returned unchanged.
 */
package com.bw.gamecomb.model;

/**
 * 重置密码返回类
 *
 */
public class BwResetPasswordResp extends BwBaseResp {

	private String newPassword2;

	public String getNewPassword2() {
		return newPassword2;
	}

	public void setNewPassword2(String newPassword2) {
		this.newPassword2 = newPassword2;
	}

}
