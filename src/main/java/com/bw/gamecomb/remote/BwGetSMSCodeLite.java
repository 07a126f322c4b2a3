/*
 * Asks the server for an SMS code: getSMSCode posts game, channel and user name, with the phone
 * number and type packed as JSON in the extra field, and returns the reply's code or -1 when none
 * was parsed.
 */
package com.bw.gamecomb.remote;

import com.bw.gamecomb.model.BwGetSMSCodeReq;
import com.bw.gamecomb.model.BwGetSMSCodeResp;

import org.json.JSONObject;

public class BwGetSMSCodeLite extends BaseUserLite {
		
	private static final String uri = "/GC4N/security/getSMSCode";
	
	
	public int getSMSCode(String gameId, String channelId, String userName,String userPhone,String type) throws Exception 
	{			
		BwGetSMSCodeReq req = new BwGetSMSCodeReq();
		
		req.setGid(gameId);
		req.setCid(channelId);
		req.setUserName(userName);
		
		// With org.json a null type or userPhone adds no key, so that value is left out of the
		// JSON rather than sent as null.
		JSONObject extra = new JSONObject();
		extra.put("type", type);
		extra.put("userPhone", userPhone);
		req.setExtra(extra.toString());
		
		BwGetSMSCodeResp resp = (BwGetSMSCodeResp) doHttpPost(uri,req,BwGetSMSCodeResp.class);
		if (resp == null)
			return -1;
		mCode = resp.getCode();
		mMsg = resp.getMsg();
		
		return getCodeBase();
	}
}
