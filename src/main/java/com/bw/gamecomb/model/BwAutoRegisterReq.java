package com.bw.gamecomb.model;

/**
 * 游戏内自动注册请求类
 *
 */
public class BwAutoRegisterReq extends BwBaseReq{

}
