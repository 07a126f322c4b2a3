/*
 * Response listing further games, with rootPath giving the root directory for the games' images.
 */
package com.bw.gamecomb.model;

import com.bw.gamecomb.util.GameInfo;

import java.util.List;

/**
 * 更多游戏列表返回类
 *
 */
public class BwMoreGamesResp extends BwBaseResp {

	//游戏列表
	private List<GameInfo> games;

	//图片的根目录路径
	private String rootPath;

	public List<GameInfo> getGames() {
		return games;
	}

	public void setGames(List<GameInfo> games) {
		this.games = games;
	}

	public String getRootPath() {
		return rootPath;
	}

	public void setRootPath(String rootPath) {
		this.rootPath = rootPath;
	}

}
