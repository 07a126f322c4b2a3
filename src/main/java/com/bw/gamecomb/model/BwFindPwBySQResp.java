package com.bw.gamecomb.model;

/**
 *
 * 通过密保问题找回密码返回类
 *
 */
public class BwFindPwBySQResp extends BwBaseResp {

}
