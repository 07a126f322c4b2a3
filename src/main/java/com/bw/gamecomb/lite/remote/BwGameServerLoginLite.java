/*
 * Posts the ids, account and zone to the game-server login endpoint and maps the reply through
 * BaseUserLite's code handling.
 */
package com.bw.gamecomb.lite.remote;

import com.bw.gamecomb.lite.GcSdkLite;
import com.bw.gamecomb.model.BwBaseResp;
import com.bw.gamecomb.model.BwGameServerLoginReq;
import com.bw.gamecomb.remote.BaseUserLite;

/**
 * Logs the account in to the given game server zone. Returns the service's code (11 unknown
 * account).
 */
public class BwGameServerLoginLite extends BaseUserLite {

	private static final String uri = "/GC4N/gameServerLogin4N";

	public int gameServerLogin(String account, String zone) throws Exception {
		BwGameServerLoginReq req = new BwGameServerLoginReq();
		req.setGid(GcSdkLite.getInstance().getGameId());
		req.setCid(GcSdkLite.getInstance().getChannelId());
		req.setAccount(account);
		req.setZone(zone);
		BwBaseResp resp = doHttpPost(uri, req, BwBaseResp.class);
		// -1 means no parsed reply. mCode and mMsg are not updated in that case, so the message
		// read later is the one from before.
		if (resp == null)
			return -1;
		mCode = resp.getCode();
		mMsg = resp.getMsg();
		return getCodeBase();
	}
}
