/*
 * Loads the list of additional games: moreGames posts the user's identity and token and keeps the
 * returned game list and root path on the instance for the caller.
 */
package com.bw.gamecomb.remote;

import com.bw.gamecomb.model.BwMoreGamesReq;
import com.bw.gamecomb.model.BwMoreGamesResp;
import com.bw.gamecomb.util.GameInfo;

import java.util.List;

public class BwMoreGamesLite extends BaseUserLite {
	

	private static final String uri = "/GC4N/user/moreGames";
	
	private String rootPath;
	private List<GameInfo> games;
		
	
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

	
	/**
	 * Returns the reply's code, or -1 when doHttpPost gave null, leaving games and rootPath as a
	 * previous call set them.
	 */
	public int moreGames(String gameId, String channelId, String userName,String userId,int userLevel,String token) throws Exception 
	{			
		BwMoreGamesReq req = new BwMoreGamesReq();
		
		req.setGid(gameId);
		req.setCid(channelId);
		req.setUserName(userName);
		req.setUserId(userId);
		req.setUserLevel(userLevel);
		req.setToken(token);
		
		BwMoreGamesResp resp = (BwMoreGamesResp) doHttpPost(uri,req,BwMoreGamesResp.class);
		if (resp == null)
			return -1;
		mCode = resp.getCode();
		mMsg = resp.getMsg();
		
		games = resp.getGames();
		rootPath = resp.getRootPath();
	
		return getCodeBase();
	}
}
