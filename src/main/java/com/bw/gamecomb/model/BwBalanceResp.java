/*
 * Response that holds a balance in fen. Both the balance query and the balance purchase return
 * this type.
 */
package com.bw.gamecomb.model;

/**
 * 余额返回类（余额查询和消费都用它）
 *
 */
public class BwBalanceResp extends BwBaseResp {

	//余额，单位：分
	private int balance;

	public int getBalance() {
		return balance;
	}

	public void setBalance(int balance) {
		this.balance = balance;
	}
}
