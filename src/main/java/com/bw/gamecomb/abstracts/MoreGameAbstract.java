/*
 * Holds one game-list entry as four strings (name, description, icon and download URL) with plain
 * getters and setters. Nothing is checked or computed here, and each field stays null until its
 * setter is called.
 */
package com.bw.gamecomb.abstracts;

/**
 * 更多游戏数据实体类
 *
 *
 */
public class MoreGameAbstract {

	private String mGameName;

	private String mGameDesc;

	private String mIcon;

	private String mDownloadUrl;

	public String getGameName() {
		return mGameName;
	}

	public void setGameName(String mGameName) {
		this.mGameName = mGameName;
	}

	public String getGameDesc() {
		return mGameDesc;
	}

	public void setGameDesc(String mGameDesc) {
		this.mGameDesc = mGameDesc;
	}

	public String getIcon() {
		return mIcon;
	}

	public void setIcon(String mIcon) {
		this.mIcon = mIcon;
	}

	public String getDownloadUrl() {
		return mDownloadUrl;
	}

	public void setDownloadUrl(String mDownloadUrl) {
		this.mDownloadUrl = mDownloadUrl;
	}
}
