/*
 * Fetches one page of the user's charge records: chargeRecords sends the user's identity, token
 * and requested page index, then keeps the returned list, page index, total count, more flag and
 * extra string on the instance for the caller to read. The public setters let callers overwrite
 * these values, and the next parsed reply replaces them all.
 */
package com.bw.gamecomb.remote;

import com.bw.gamecomb.model.BwChargeRecordsReq;
import com.bw.gamecomb.model.BwChargeRecordsResp;
import com.bw.gamecomb.util.ChargeRecordInfo;

import java.util.List;

import org.json.JSONObject;

public class BwChargeRecordsLite extends BaseUserLite{
	
	private static final String uri = "/GC4N/user/chargeRecords";
	
	private int totalNum;
	private String extra;
	private int index;
	private List<ChargeRecordInfo> resultList;
	private int more;
	
	
	public int getTotalNum() {
		return totalNum;
	}

	public void setTotalNum(int totalNum) {
		this.totalNum = totalNum;
	}

	public String getExtra() {
		return extra;
	}

	public void setExtra(String extra) {
		this.extra = extra;
	}

	public int getIndex() {
		return index;
	}

	public void setIndex(int index) {
		this.index = index;
	}

	public List<ChargeRecordInfo> getResultList() {
		return resultList;
	}

	public void setResultList(List<ChargeRecordInfo> resultList) {
		this.resultList = resultList;
	}
	

	public int getMore() {
		return more;
	}

	public void setMore(int more) {
		this.more = more;
	}

	
	
	/**
	 * Returns the reply's code, or -1 when doHttpPost gave null, in which case every stored field
	 * keeps its previous value.
	 */
	public int chargeRecords(
			String gameId, String channelId, String userName,String userId,int userLevel,String token,int pageIndex) throws Exception 
	{
		
		BwChargeRecordsReq req = new BwChargeRecordsReq();
		
		req.setGid(gameId);
		req.setCid(channelId);
		req.setUserName(userName);
		req.setUserId(userId);
		req.setUserLevel(userLevel);
		req.setToken(token);
		
		// The page index is sent as JSON in the extra field, for example pageIndex 2 gives
		// {"index":2}.
		JSONObject jo = new JSONObject();
		jo.put("index",pageIndex);
		
		req.setExtra(jo.toString());		
		
		BwChargeRecordsResp resp = (BwChargeRecordsResp) doHttpPost(uri,req,BwChargeRecordsResp.class);
		if (resp == null)
			return -1;
		mCode = resp.getCode();
		mMsg = resp.getMsg();
		
		resultList = resp.getResultList();
		// index and more are read back from the reply rather than kept from pageIndex, so they
		// reflect what the server returned.
		index = resp.getIndex();
		extra = resp.getExtra();
		totalNum = resp.getTotalNum();
		more = resp.getMore();
		
		return getCodeBase();
	}
}
