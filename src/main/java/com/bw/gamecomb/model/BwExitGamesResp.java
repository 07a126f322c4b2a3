/*
 * Holds a list of GameExitInfo entries and a root path for their images, set and returned as given
 * with no copying.
 */
package com.bw.gamecomb.model;

import com.bw.gamecomb.util.GameExitInfo;

import java.util.List;

/**
 * 
 * 相关游戏列表返回类
 *
 */
public class BwExitGamesResp extends BwBaseResp {

	//相关游戏列表
	private List<GameExitInfo> games;
	
	//图片的根目录路径
	private String rootPath;
	
	public List<GameExitInfo> getGames() {
		return games;
	}

	public void setGames(List<GameExitInfo> games) {
		this.games = games;
	}

	public String getRootPath() {
		return rootPath;
	}

	public void setRootPath(String rootPath) {
		this.rootPath = rootPath;
	}

}
