/*
 * Logging wrappers under one tag. They print only while the public, mutable LOG_ENABLE flag is
 * true.
 */
package com.bw.gamecomb.util;

import android.util.Log;

/**
 * 日志工具类，LOG_ENABLE 为 false 时不输出
 */
public final class LogUtil {

	public static boolean LOG_ENABLE = true;

	private static final String TAG = "GameComb";

	public static void i(String msg) {
		if (LOG_ENABLE) Log.i(TAG, msg);
	}

	public static void d(String msg) {
		if (LOG_ENABLE) Log.d(TAG, msg);
	}

	public static void e(String msg) {
		if (LOG_ENABLE) Log.e(TAG, msg);
	}
}
