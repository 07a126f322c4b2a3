/*
 * Single-method callback that the SDK calls with a result code, a message and data when an
 * operation ends.
 */
package com.bw.gamecomb.stub;

/**
 * 游戏传入的结果回调：code 0 表示成功，msg 为说明，data 为附加数据（如登录结果的 JSON）。
 */
public interface Callback {
	void onFinished(int code, String msg, String data);
}
