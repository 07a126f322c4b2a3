/*
 * Queries whether an account has a security question and a phone number set, and caches the two
 * status integers from the reply for the getters. Nothing here gives a meaning to particular
 * values.
 */
package com.bw.gamecomb.remote;

import com.bw.gamecomb.model.BwUserStatusReq;
import com.bw.gamecomb.model.BwUserStatusResp;

public class BwUserStatusLite extends BaseUserLite {
	private static final String uri = "/GC4N/user/query";
	private int setQuestionStatus;
	private int setCellNoStatus;

	public int getSetQuestionStatus() {
		return setQuestionStatus;
	}

	public void setSetQuestionStatus(int setQuestionStatus) {
		this.setQuestionStatus = setQuestionStatus;
	}

	public int getSetCellNoStatus() {
		return setCellNoStatus;
	}

	public void setSetCellNoStatus(int setCellNoStatus) {
		this.setCellNoStatus = setCellNoStatus;
	}

	public int userStatus(String gameId, String channelId, String userName, int userLevel) throws Exception {
		BwUserStatusReq req = new BwUserStatusReq();
		req.setGid(gameId);
		req.setCid(channelId);
		req.setUserName(userName);
		req.setUserLevel(userLevel);
		BwUserStatusResp resp = (BwUserStatusResp) doHttpPost(uri, req, BwUserStatusResp.class);
		// On a null reply, -1 is returned and the two status fields keep their previous values,
		// which start at 0.
		if (resp == null)
			return -1;
		this.mCode = resp.getCode();
		this.mMsg = resp.getMsg();
		this.setQuestionStatus = resp.getSetQuestionStatus();
		this.setCellNoStatus = resp.getSetCellNoStatus();
		return getCodeBase();
	}
}
