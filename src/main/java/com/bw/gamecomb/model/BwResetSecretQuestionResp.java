package com.bw.gamecomb.model;

/**
 * 
 * 修改密保问题返回类
 *
 */
public class BwResetSecretQuestionResp extends BwBaseResp {
}
