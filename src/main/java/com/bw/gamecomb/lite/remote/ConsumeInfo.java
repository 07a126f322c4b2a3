/*
 * A mutable holder with no validation. Unset fields stay at Java's defaults of null and 0.
 */
package com.bw.gamecomb.lite.remote;

/**
 * What the user buys with the balance. BwConsumeAndPayTask reads these fields.
 */
public class ConsumeInfo {
	// 用户 id，不能为空
	public String userId;
	// 商品名，显示在页面上
	public String productName;
	// 消费记录中的商品说明，消费时作为 productName 发给服务器
	public String payInfo;
	// 消费金额，单位：分
	public int consumeValue;
	public String extraData;
	public String gameServerZone;
	// 虚拟货币名称及兑换比例，显示在页面上
	public String virtualCurrencyName;
	public int virtualCurrencyRate;
}
