/*
 * Plain holder for one consume record: game name, amount and time, all as strings. It is the list
 * element type of BwConsumeRecordsResp.
 */
package com.bw.gamecomb.util;

/**
 * 消费记录
 *
 */
public class ConsumeRecordInfo {

	//游戏名
	private String gameName;

	//消费金额
	private String consumeMoney;

	//消费时间
	private String consumeTime;

	public String getGameName() {
		return gameName;
	}

	public void setGameName(String gameName) {
		this.gameName = gameName;
	}

	public String getConsumeMoney() {
		return consumeMoney;
	}

	public void setConsumeMoney(String consumeMoney) {
		this.consumeMoney = consumeMoney;
	}

	public String getConsumeTime() {
		return consumeTime;
	}

	public void setConsumeTime(String consumeTime) {
		this.consumeTime = consumeTime;
	}

}
