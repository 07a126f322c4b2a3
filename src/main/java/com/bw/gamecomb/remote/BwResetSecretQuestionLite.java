/*
 * Posts a security-question update to the same setSQ path as BwSetSecretQuestionLite. It takes an
 * extra string the caller has already built, sends no user id, and keeps only the reply's code and
 * message.
 */
package com.bw.gamecomb.remote;

import com.bw.gamecomb.model.BwResetSecretQuestionReq;
import com.bw.gamecomb.model.BwResetSecretQuestionResp;

public class BwResetSecretQuestionLite extends BaseUserLite {
	private static final String uri = "/GC4N/security/setSQ";

	public int question(String gameId, String channelId, String userName, int userLevel, String extra, String token)
			throws Exception {
		BwResetSecretQuestionReq req = new BwResetSecretQuestionReq();
		req.setGid(gameId);
		req.setCid(channelId);
		req.setUserName(userName);
		req.setUserLevel(userLevel);
		// The extra string is sent verbatim, so the caller must build the whole JSON payload.
		req.setExtra(extra);
		req.setToken(token);
		BwResetSecretQuestionResp resp = (BwResetSecretQuestionResp) doHttpPost(uri, req,
				BwResetSecretQuestionResp.class);
		if (resp == null)
			return -1;
		this.mCode = resp.getCode();
		this.mMsg = resp.getMsg();
		// 返回
		return getCodeBase();
	}
}
