/*
 * Base for the SDK. Its public entry points forward to do* hooks that a subclass implements, and
 * it keeps the current channel and gc user identity in four protected fields. A logout, whether
 * started by the game through logout or by the SDK's own UI through notifyLogout, clears all four
 * fields before reporting code 0. All callbacks go through notifyFinished, which ignores null, so
 * any callback argument may be null.
 */
package com.bw.gamecomb.stub.impl;

import android.app.Activity;

import com.bw.gamecomb.stub.Callback;

import java.util.Map;

/**
 * 游戏调用的 SDK 入口。公开方法转给子类实现的 do* 方法；SDK 界面内的注销通过
 * setLogoutCallback 设置的回调通知游戏，游戏自己调用 logout 时由 logout 的回调通知。
 */
public abstract class GameCombSDKBase {
	protected String channelUserId;
	protected String channelUserName;
	protected String gcUserName;
	protected String gcUserId;
	/**
	 * Kept until onDestroy clears it. Only notifyLogout reads it, so logouts the game starts
	 * through logout never reach this callback.
	 */
	private Callback logoutCallback;

	public void init(Activity context, String gameId, String channelId, int oritation, int serverId, String lang,
			boolean testMode, Map<String, String> extra, Callback callback) {
		doInit(context, gameId, channelId, oritation, serverId, lang, testMode, extra, callback);
	}

	public void startLogin(Activity context, Callback callback) {
		doStartLogin(context, callback);
	}

	public void startPayment(Activity context, int payMoney, String productName, String gameServer, String extraData,
			Callback callback) {
		doStartPayment(context, payMoney, productName, gameServer, extraData, callback);
	}

	public void logout(Activity context, Callback callback) {
		doLogout(context, callback);
	}

	/** SDK 界面内注销时收到 code 0。 */
	public void setLogoutCallback(Callback callback) {
		logoutCallback = callback;
	}

	protected abstract void doInit(Activity context, String gameId, String channelId, int oritation, int serverId,
			String lang, boolean testMode, Map<String, String> extra, Callback callback);

	protected abstract void doStartLogin(Activity context, Callback callback);

	protected abstract void doStartPayment(Activity context, int payMoney, String productName, String gameServer,
			String extraData, Callback callback);

	protected void doLogout(Activity context, Callback callback) {
		// The chained assignment nulls all four identity fields before the callback runs. A
		// callback that reads them therefore finds no user.
		channelUserId = channelUserName = gcUserName = gcUserId = null;
		notifyFinished(callback, 0, null, null);
	}

	public abstract void hideFloatingView(Activity context);

	public abstract void showFloatingView(Activity context);

	public void onDestroy(Activity context) {
		// Only the logout callback is dropped here. The identity fields keep their values.
		logoutCallback = null;
	}

	public abstract void openExitPopup(Activity context, Callback exitCallback);

	/** 基类没有论坛，直接以 code 0 报告关闭。 */
	public void openForum(Activity context, Callback closeCallback) {
		notifyFinished(closeCallback, 0, null, null);
	}

	public abstract void openMemberCenter(Activity context, Callback closeCallback);

	public abstract void setAccountSwitchCallback(Callback callback);

	protected void notifyFinished(Callback callback, int code, String msg, String data) {
		if (callback != null) {
			callback.onFinished(code, msg, data);
		}
	}

	/**
	 * Used for logouts started inside the SDK's UI. It reports to logoutCallback rather than to a
	 * per-call callback, and if none is set it only clears the identity.
	 */
	protected void notifyLogout() {
		channelUserId = channelUserName = gcUserName = gcUserId = null;
		notifyFinished(logoutCallback, 0, null, null);
	}
}
