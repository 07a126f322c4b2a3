package com.bw.gamecomb.model;

/**
 *
 * 通过手机短信重设密码返回类
 *
 */
public class BwResetPwBySPResp extends BwBaseResp {

}
