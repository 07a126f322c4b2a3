/*
 * Request that starts password recovery by secret question. It names only the user.
 */
package com.bw.gamecomb.model;

/**
 * 通过密保问题找回密码请求类
 *
 */
public class BwFindPwBySQReq extends BwBaseReq {

	//用户名
	private String userName;

	public String getUserName() {
		return userName;
	}

	public void setUserName(String userName) {
		this.userName = userName;
	}

}
