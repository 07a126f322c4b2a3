/*
 * Sends a query request carrying only the game id, channel id and user name, and returns the
 * server's code, or -1 when no reply was parsed.
 */
package com.bw.gamecomb.remote;

import com.bw.gamecomb.model.BwFindPwBySQReq;
import com.bw.gamecomb.model.BwFindPwBySQResp;

public class BwFindPwBySQLite extends BaseUserLite {
	

	private static final String uri = "/GC4N/user/query";
			
	
	public int findPwBySQ(String gameId, String channelId, String userName,int userLevel) throws Exception 
	{			
		BwFindPwBySQReq req = new BwFindPwBySQReq();
		
		req.setGid(gameId);
		req.setCid(channelId);
		req.setUserName(userName);	
		
		BwFindPwBySQResp resp = (BwFindPwBySQResp) doHttpPost(uri,req,BwFindPwBySQResp.class);
		if (resp == null)
			return -1;
		mCode = resp.getCode();
		mMsg = resp.getMsg();
		
		return getCodeBase();
	}
}
