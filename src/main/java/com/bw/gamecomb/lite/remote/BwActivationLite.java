/*
 * Posts the game and channel ids to the activation endpoint and turns the reply into a code
 * through BaseUserLite.
 */
package com.bw.gamecomb.lite.remote;

import com.bw.gamecomb.lite.GcSdkLite;
import com.bw.gamecomb.model.BwBaseReq;
import com.bw.gamecomb.model.BwBaseResp;
import com.bw.gamecomb.remote.BaseUserLite;

/**
 * Activates the game on this device. Only the base fields are sent.
 */
public class BwActivationLite extends BaseUserLite {

	private static final String uri = "/GC4N/activation4N";

	public int activation() throws Exception {
		BwBaseReq req = new BwBaseReq();
		req.setGid(GcSdkLite.getInstance().getGameId());
		req.setCid(GcSdkLite.getInstance().getChannelId());
		BwBaseResp resp = doHttpPost(uri, req, BwBaseResp.class);
		// -1 means no parsed reply. In that case mCode and mMsg are not updated.
		if (resp == null)
			return -1;
		mCode = resp.getCode();
		mMsg = resp.getMsg();
		return getCodeBase();
	}
}
