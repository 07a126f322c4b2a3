package com.bw.gamecomb.model;

/**
 * 
 * 设置密保问题返回类
 *
 */
public class BwSetSecretQuestionResp extends BwBaseResp {
}
