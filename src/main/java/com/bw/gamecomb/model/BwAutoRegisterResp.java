package com.bw.gamecomb.model;

/**
 * 游戏内自动注册返回类，字段与登录返回相同
 *
 */
public class BwAutoRegisterResp extends BwLoginResp {
}
