/*
 * Plain holder for one charge record: order id, order time, state, charge channel and amount. All
 * values are kept as the strings received, and nothing is parsed.
 */
package com.bw.gamecomb.util;

/**
 * 充值记录
 *
 */
public class ChargeRecordInfo {

	//订单号
	private String orderId;

	//下单时间
	private String orderTime;

	//订单状态
	private String orderState;

	//充值方式
	private String chargeChannel;

	//充值金额
	private String payMoney;

	public String getOrderId() {
		return orderId;
	}

	public void setOrderId(String orderId) {
		this.orderId = orderId;
	}

	public String getOrderTime() {
		return orderTime;
	}

	public void setOrderTime(String orderTime) {
		this.orderTime = orderTime;
	}

	public String getOrderState() {
		return orderState;
	}

	public void setOrderState(String orderState) {
		this.orderState = orderState;
	}

	public String getChargeChannel() {
		return chargeChannel;
	}

	public void setChargeChannel(String chargeChannel) {
		this.chargeChannel = chargeChannel;
	}

	public String getPayMoney() {
		return payMoney;
	}

	/**
	 * payMoney is a string, unlike the int fen amounts in the requests. Its unit and format are
	 * whatever the record source supplied.
	 */
	public void setPayMoney(String payMoney) {
		this.payMoney = payMoney;
	}

}
