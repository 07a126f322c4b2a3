/*
 * Queries the server for one order's charge details: chargeDetails builds a request from the
 * user's identity and token, puts the order id in a JSON extra string and posts it through
 * doHttpPost. It then copies the state, charge amount, payee extra info and serial number from the
 * reply into fields the caller reads afterwards.
 */
package com.bw.gamecomb.remote;

import com.bw.gamecomb.model.BwChargeDetailsReq;
import com.bw.gamecomb.model.BwChargeDetailsResp;

import org.json.JSONObject;

public class BwChargeDetailsLite extends BaseUserLite{
		
	private static final String uri = "/GC4N/user/chargeDetails";

	private int state;
	private String chargeMoney;
	private String payeeExtInfo;
	private String sn;

	
	public int getState() {
		return state;
	}

	public void setState(int state) {
		this.state = state;
	}

	public String getChargeMoney() {
		return chargeMoney;
	}

	public void setChargeMoney(String chargeMoney) {
		this.chargeMoney = chargeMoney;
	}
	
	public String getPayeeExtInfo() {
		return payeeExtInfo;
	}

	public void setPayeeExtInfo(String payeeExtInfo) {
		this.payeeExtInfo = payeeExtInfo;
	}

	public String getSn() {
		return sn;
	}

	public void setSn(String sn) {
		this.sn = sn;
	}

	/**
	 * When no reply was parsed it returns -1 and sets no field, so values from an earlier call
	 * stay readable.
	 */
	public int chargeDetails(
			String gameId, String channelId, String userName,String userId,int userLevel,String token,String orderId) throws Exception 
	{			
		BwChargeDetailsReq req = new BwChargeDetailsReq();
		
		req.setGid(gameId);
		req.setCid(channelId);
		req.setUserName(userName);
		req.setUserId(userId);
		req.setUserLevel(userLevel);
		req.setToken(token);
		
		// The order id travels as JSON text in the extra field, for example orderId "A1" gives
		// {"orderId":"A1"}; with org.json a null orderId adds no key, giving {}.
		JSONObject jo = new JSONObject();
		jo.put("orderId",orderId);
		
		req.setExtra(jo.toString());		
		
		BwChargeDetailsResp resp = (BwChargeDetailsResp) doHttpPost(uri,req,BwChargeDetailsResp.class);
		if (resp == null)
			return -1;
		mCode = resp.getCode();
		mMsg = resp.getMsg();
		
		// These fields are overwritten on every reply. The method returns the reply's code, or -1
		// when none came.
		chargeMoney = resp.getChargeMoney();
		payeeExtInfo = resp.getPayeeExtInfo();
		state = resp.getState();
		sn = resp.getSn();
		
		return getCodeBase();
	}
}
