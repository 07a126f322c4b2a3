/*
 * Request to log in to a game server. It gives the account and the server zone, both as plain
 * strings.
 */
package com.bw.gamecomb.model;

/**
 * 游戏服务器登录请求类
 *
 */
public class BwGameServerLoginReq extends BwBaseReq {

	//账号
	private String account;

	//游戏服务器区
	private String zone;

	public String getAccount() {
		return account;
	}

	public void setAccount(String account) {
		this.account = account;
	}

	public String getZone() {
		return zone;
	}

	public void setZone(String zone) {
		this.zone = zone;
	}
}
