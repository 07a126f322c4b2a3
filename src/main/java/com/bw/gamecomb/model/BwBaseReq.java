/*
 * Holds common request fields. gid and cid are stored and read back as set, while the uuid, udid
 * and os getters read live values from SDKHelper and the ver getters compute their values,
 * ignoring the fields.
 */
package com.bw.gamecomb.model;

import com.bw.gamecomb.lite.util.SDKHelper;
import com.bw.gamecomb.util.Util;

/**
 * 基础请求类
 *
 */
public class BwBaseReq {
	//游戏 id
	protected String gid;
	//渠道 id
	protected String cid;
	//客户端程序唯一标示符
	protected String uuid;
	//设备标识
	protected String udid;
	//操作系统及版本号
	protected String os;
	//客户端 sdk版本号第一位
	protected int ver1;
	//客户端 sdk版本号第二位
	protected int ver2;
	
	public String getGid() {
		return gid;
	}
	public void setGid(String gid) {
		this.gid = gid;
	}
	public String getCid() {
		return cid;
	}
	public void setCid(String cid) {
		this.cid = cid;
	}
	public String getUuid() {
		return SDKHelper.getUUID();
	}
	public String getUdid() {
		return SDKHelper.getUDID();
	}
	public String getOs() {
		return SDKHelper.getOsAndVersion();
	}
	public int getVer1() {
		return Integer.valueOf("6");
	}
	/**
	 * Returns 0 when Util.VERSION2 is null; a non-numeric value makes Integer.valueOf throw.
	 */
	public int getVer2() {
		return Util.VERSION2 != null ? Integer.valueOf(Util.VERSION2) : 0;
	}
}
