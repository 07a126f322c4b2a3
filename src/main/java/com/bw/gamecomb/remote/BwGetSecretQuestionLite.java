/*
 * Retrieves a user's secret question: question posts game, channel, user name and level, stores
 * the returned question text on the instance and returns the reply's code.
 */
package com.bw.gamecomb.remote;

import com.bw.gamecomb.model.BwGetSecretQuestionReq;
import com.bw.gamecomb.model.BwGetSecretQuestionResp;

public class BwGetSecretQuestionLite extends BaseUserLite {
		
	private static final String uri = "/GC4N/security/getSQ";
	
	private String question;

	public String getQuestion() {
		return question;
	}

	public void setQuestion(String question) {
		this.question = question;
	}
	
	
	/**
	 * When no reply was parsed it returns -1 and the question field keeps whatever an earlier call
	 * stored.
	 */
	public int question(String gameId, String channelId, String userName,int userLevel) throws Exception 
	{			
		BwGetSecretQuestionReq req = new BwGetSecretQuestionReq();
		
		req.setGid(gameId);
		req.setCid(channelId);
		req.setUserName(userName);
		req.setUserLevel(userLevel);
		
		BwGetSecretQuestionResp resp = (BwGetSecretQuestionResp) doHttpPost(uri,req,BwGetSecretQuestionResp.class);
		if (resp == null)
			return -1;
		mCode = resp.getCode();
		mMsg = resp.getMsg();
		
		question = resp.getQuestion();
		
		return getCodeBase();
	}
}
