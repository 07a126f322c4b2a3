/*
 * Fetches one page of the user's consumption records the same way: consumeRecords posts the user's
 * identity, token and page index to its own endpoint, then stores the returned record list, page
 * index, total count, more flag and extra string on the instance. Callers read them through the
 * getters after a call, and the next parsed reply overwrites every one of them.
 */
package com.bw.gamecomb.remote;

import com.bw.gamecomb.model.BwConsumeRecordsReq;
import com.bw.gamecomb.model.BwConsumeRecordsResp;
import com.bw.gamecomb.util.ConsumeRecordInfo;

import java.util.List;

import org.json.JSONObject;

public class BwConsumeRecordsLite extends BaseUserLite {
	
	private static final String uri = "/GC4N/user/consumeRecords";

	private int totalNum;
	private String extra;
	private int index;
	private List<ConsumeRecordInfo> resultList;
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

	public List<ConsumeRecordInfo> getResultList() {
		return resultList;
	}

	public void setResultList(List<ConsumeRecordInfo> resultList) {
		this.resultList = resultList;
	}
	

	public int getMore() {
		return more;
	}

	public void setMore(int more) {
		this.more = more;
	}

	
	/**
	 * The result is the reply's code; -1 means no reply was parsed, and then no field is touched,
	 * so old page data remains.
	 */
	public int consumeRecords(
			String gameId, String channelId, String userName,String userId,int userLevel,String token,int pageIndex) throws Exception 
	{			
		BwConsumeRecordsReq req = new BwConsumeRecordsReq();
		
		req.setGid(gameId);
		req.setCid(channelId);
		req.setUserName(userName);
		req.setUserId(userId);
		req.setUserLevel(userLevel);
		req.setToken(token);
		
		// The page number goes inside a JSON extra string rather than its own request field, for
		// example pageIndex 0 gives {"index":0}.
		JSONObject jo = new JSONObject();
		jo.put("index",pageIndex);
		
		req.setExtra(jo.toString());	
		
		BwConsumeRecordsResp resp = (BwConsumeRecordsResp) doHttpPost(uri,req,BwConsumeRecordsResp.class);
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
