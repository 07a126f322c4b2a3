/*
 * Response that carries the text of the secret question, alongside the inherited code and message.
 */
package com.bw.gamecomb.model;

/**
 * 获取密保问题返回类
 *
 */
public class BwGetSecretQuestionResp extends BwBaseResp {

	//密保问题
	private String question;

	public String getQuestion() {
		return question;
	}

	public void setQuestion(String question) {
		this.question = question;
	}

}
