/*
 * Holds one page of consume records: the list of ConsumeRecordInfo, the page index, the total
 * record count, a flag for a following page, and extra JSON.
 */
package com.bw.gamecomb.model;

import com.bw.gamecomb.util.ConsumeRecordInfo;

import java.util.List;

/**
 * 消费记录返回类
 *
 */
public class BwConsumeRecordsResp extends BwBaseResp {

	//记录列表
	private List<ConsumeRecordInfo> resultList;

	//页码
	private int index;

	//扩展信息（JSON）
	private String extra;

	//记录总数
	private int totalNum;

	//是否还有下一页（0 为没有）
	private int more;

	public List<ConsumeRecordInfo> getResultList() {
		return resultList;
	}

	/**
	 * The list is stored by reference. If it is never set, getResultList returns null, not an
	 * empty list.
	 */
	public void setResultList(List<ConsumeRecordInfo> resultList) {
		this.resultList = resultList;
	}

	public int getIndex() {
		return index;
	}

	public void setIndex(int index) {
		this.index = index;
	}

	public String getExtra() {
		return extra;
	}

	public void setExtra(String extra) {
		this.extra = extra;
	}

	public int getTotalNum() {
		return totalNum;
	}

	public void setTotalNum(int totalNum) {
		this.totalNum = totalNum;
	}

	public int getMore() {
		return more;
	}

	/**
	 * 0 means this is the last page, and any other value means more records remain. A client
	 * therefore keeps paging until this reads 0.
	 */
	public void setMore(int more) {
		this.more = more;
	}

}
