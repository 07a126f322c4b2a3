/*
 * Request that carries only the id of the user whose balance is being queried.
 */
package com.bw.gamecomb.model;

/**
 * 余额查询请求类
 *
 */
public class BwBalanceReq extends BwBaseReq {

	//用户 id
	private String userId;

	public String getUserId() {
		return userId;
	}

	public void setUserId(String userId) {
		this.userId = userId;
	}
}
