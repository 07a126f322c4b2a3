/*
 * Registration request with the chosen user name and password. Its answer, BwRegisterResp, carries
 * the same fields as a login result.
 */
package com.bw.gamecomb.model;

/**
 * 注册请求类
 *
 */
public class BwRegisterReq extends BwBaseReq {

	//用户名
	private String userName;

	//密码
	private String password;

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

}
