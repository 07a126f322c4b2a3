/*
 * Request to buy with balance, carrying the user id, the amount in fen and the product name.
 */
package com.bw.gamecomb.model;

/**
 * 余额消费请求类
 *
 */
public class BwBuyReq extends BwBaseReq {

	//用户 id
	private String userId;

	//消费金额，单位：分
	private int amount;

	//商品名
	private String productName;

	public String getUserId() {
		return userId;
	}

	public void setUserId(String userId) {
		this.userId = userId;
	}

	public int getAmount() {
		return amount;
	}

	/**
	 * The amount is in fen, so 100 is one yuan. Because it is an int, the largest amount is
	 * 2147483647 fen, about 21.47 million yuan.
	 */
	public void setAmount(int amount) {
		this.amount = amount;
	}

	public String getProductName() {
		return productName;
	}

	public void setProductName(String productName) {
		this.productName = productName;
	}
}
