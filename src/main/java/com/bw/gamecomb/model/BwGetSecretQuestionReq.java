/*
 * Request for the user's secret question, giving the user name and level. An unset level is sent
 * as 0.
 */
package com.bw.gamecomb.model;

/**
 * 获取密保问题请求类
 *
 */
public class BwGetSecretQuestionReq extends BwBaseReq {

	//用户名
	private String userName;

	//用户等级
	private int userLevel;

	public String getUserName() {
		return userName;
	}

	public void setUserName(String userName) {
		this.userName = userName;
	}

	public int getUserLevel() {
		return userLevel;
	}

	public void setUserLevel(int userLevel) {
		this.userLevel = userLevel;
	}

}
