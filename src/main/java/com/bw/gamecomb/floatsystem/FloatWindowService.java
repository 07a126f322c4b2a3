/*
 * Ties the floating ball to a started service. Each start asks MyWindowManager to create the small
 * window, and close() stops the last started instance held in a static field. onBind returns null,
 * so the service cannot be bound.
 */
package com.bw.gamecomb.floatsystem;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

/**
 * 悬浮球所在的服务：每次启动时显示悬浮球（已显示则不变），close() 停止。
 */
public class FloatWindowService extends Service {

	private static FloatWindowService instance;

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		instance = this;
		MyWindowManager.createSmallWindow(getApplicationContext());
		return START_NOT_STICKY;
	}

	/**
	 * 停止服务，悬浮窗须已移除
	 */
	public static void close() {
		if (instance != null) {
			instance.stopSelf();
			instance = null;
		}
	}
}
