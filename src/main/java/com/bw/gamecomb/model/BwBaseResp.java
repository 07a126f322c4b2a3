/*
 * Common response base that every response type here extends, holding the result code and its
 * message.
 */
package com.bw.gamecomb.model;

/**
 * 基础返回类
 *
 */
public class BwBaseResp {

	//返回码
	private int code;

	//返回信息
	private String msg;

	public int getCode() {
		return code;
	}

	public void setCode(int code) {
		this.code = code;
	}

	public String getMsg() {
		return msg;
	}

	public void setMsg(String msg) {
		this.msg = msg;
	}

}
