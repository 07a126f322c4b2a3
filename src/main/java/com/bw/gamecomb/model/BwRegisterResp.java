package com.bw.gamecomb.model;

/**
 * 注册返回类，字段与登录返回相同
 *
 */
public class BwRegisterResp extends BwLoginResp {
}
