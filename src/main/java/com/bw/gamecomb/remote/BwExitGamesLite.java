/*
 * Loads the list of games shown on exit: exitGames posts the user's identity and token to the
 * exit-games endpoint and keeps the returned game list and root path on the instance for the
 * caller.
 */
package com.bw.gamecomb.remote;

import com.bw.gamecomb.model.BwExitGamesReq;
import com.bw.gamecomb.model.BwExitGamesResp;
import com.bw.gamecomb.util.GameExitInfo;

import java.util.List;

public class BwExitGamesLite extends BaseUserLite {
	
	private static final String uri = "/GC4N/user/exitGames";
	
	private String rootPath;
	private List<GameExitInfo> games;
	
	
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

	/**
	 * Returns the reply's code, or -1 without changing games or rootPath when no reply was parsed.
	 */
	public int exitGames(String gameId, String channelId, String userName,String userId,int userLevel,String token) throws Exception 
	{			
		BwExitGamesReq req = new BwExitGamesReq();
		
		req.setGid(gameId);
		req.setCid(channelId);
		req.setUserName(userName);
		req.setUserId(userId);
		req.setUserLevel(userLevel);
		req.setToken(token);
		
		BwExitGamesResp resp = (BwExitGamesResp) doHttpPost(uri,req,BwExitGamesResp.class);
		if (resp == null)
			return -1;
		mCode = resp.getCode();
		mMsg = resp.getMsg();
		
		games = resp.getGames();		
		rootPath = resp.getRootPath();
		
		return getCodeBase();
	}
}
