/*
 * Plain data holder for one game listing entry: the same fields as GameInfo plus a state value,
 * with no logic beyond getters and setters.
 */
package com.bw.gamecomb.util;

public class GameExitInfo {
	/**
	 * Unset int fields read 0 and unset strings read null, because there is no constructor that
	 * takes values.
	 */
	private int id;
	private int gameId;
	private String pictureName;
	private String gameName;
	private String plistName;
	private String introduce;
	private String downURL;
	private int downAccount;
	/**
	 * orderBy and state are stored exactly as given; nothing in this class sorts entries or checks
	 * their range.
	 */
	private int orderBy;//排序
	private int state;//状态
	
	public int getId() {
		return id;
	}
	public void setId(int id) {
		this.id = id;
	}
	public int getGameId() {
		return gameId;
	}
	public void setGameId(int gameId) {
		this.gameId = gameId;
	}
	public String getPictureName() {
		return pictureName;
	}
	public void setPictureName(String pictureName) {
		this.pictureName = pictureName;
	}
	public String getGameName() {
		return gameName;
	}
	public void setGameName(String gameName) {
		this.gameName = gameName;
	}
	public String getPlistName() {
		return plistName;
	}
	public void setPlistName(String plistName) {
		this.plistName = plistName;
	}
	public String getIntroduce() {
		return introduce;
	}
	public void setIntroduce(String introduce) {
		this.introduce = introduce;
	}
	public String getDownURL() {
		return downURL;
	}
	public void setDownURL(String downURL) {
		this.downURL = downURL;
	}
	public int getDownAccount() {
		return downAccount;
	}
	public void setDownAccount(int downAccount) {
		this.downAccount = downAccount;
	}
	public int getOrderBy() {
		return orderBy;
	}
	public void setOrderBy(int orderBy) {
		this.orderBy = orderBy;
	}
	public int getState() {
		return state;
	}
	public void setState(int state) {
		this.state = state;
	}
	
}
