/*
 * Holds two int status flags from the user-status response, one for the secret question and one
 * for the bound phone, through plain getters and setters.
 */
package com.bw.gamecomb.model;

/**
 * 
 * 用户状态返回类
 *
 */
public class BwUserStatusResp extends BwBaseResp {

	//设置密保问题状态
	private int setQuestionStatus;

	//绑定手机状态
	private int setCellNoStatus;

	public int getSetQuestionStatus() {
		return setQuestionStatus;
	}

	public void setSetQuestionStatus(int setQuestionStatus) {
		this.setQuestionStatus = setQuestionStatus;
	}

	public int getSetCellNoStatus() {
		return setCellNoStatus;
	}

	public void setSetCellNoStatus(int setCellNoStatus) {
		this.setCellNoStatus = setCellNoStatus;
	}
}
