/*
 * Sets the security question and answer for an account by sending them in the JSON extra with type
 * "set" to the setSQ path, which BwResetSecretQuestionLite also posts to. Only the reply's code
 * and message are kept.
 */
package com.bw.gamecomb.remote;

import com.bw.gamecomb.model.BwSetSecretQuestionReq;
import com.bw.gamecomb.model.BwSetSecretQuestionResp;

import org.json.JSONObject;

public class BwSetSecretQuestionLite extends BaseUserLite {
	private static final String uri = "/GC4N/security/setSQ";

	public int setQuestion(String gameId, String channelId, String userName, String userId, int userLevel,
			String question, String answer, String token) throws Exception {
		BwSetSecretQuestionReq req = new BwSetSecretQuestionReq();
		req.setGid(gameId);
		req.setCid(channelId);
		req.setUserName(userName);
		req.setUserId(userId);
		req.setUserLevel(userLevel);
		JSONObject json = new JSONObject();
		json.put("secureQuestion", question);
		json.put("secureAnswer", answer);
		json.put("type", "set");
		req.setExtra(json.toString());
		req.setToken(token);
		BwSetSecretQuestionResp resp = (BwSetSecretQuestionResp) doHttpPost(uri, req,
				BwSetSecretQuestionResp.class);
		// Returns -1 if no reply arrives; otherwise the inherited code and message are
		// overwritten.
		if (resp == null)
			return -1;
		this.mCode = resp.getCode();
		this.mMsg = resp.getMsg();
		// 返回
		return getCodeBase();
	}
}
