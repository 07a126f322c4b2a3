/*
 * Request for the "more games" list. It names the user by name, id, level and token, and carries
 * no extra JSON.
 */
package com.bw.gamecomb.model;

/**
 * 更多游戏请求类
 *
 */
public class BwMoreGamesReq extends BwBaseReq {

	//用户名
	private String userName;

	//用户 id
	private String userId;

	//用户等级
	private int userLevel;

	//令牌
	private String token;

	public String getUserName() {
		return userName;
	}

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

	/**
	 * The level is an int, so a request built without calling this setter sends level 0.
	 */
	public void setUserLevel(int userLevel) {
		this.userLevel = userLevel;
	}

	public String getToken() {
		return token;
	}

	public void setToken(String token) {
		this.token = token;
	}

}
