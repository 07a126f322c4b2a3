/*
 * Holds process-wide settings in a lazily created singleton. init stores the game and channel ids,
 * which the remote classes copy into every request. setLocale stores a server id and language, and
 * these choose the progress text.
 */
package com.bw.gamecomb.lite;

import android.content.Context;

/**
 * Lite SDK state: game and channel ids, locale and the progress text shown while a task runs.
 */
public class GcSdkLite {

	private static GcSdkLite instance;

	// 简体中文、English、繁體中文
	private static final String[] TASK_TEXT = {
			"正在处理，请稍候...",
			"Processing, please wait...",
			"正在處理，請稍候..."
	};

	private String gameId;
	private String channelId;
	private int serverId;
	private String language;

	/**
	 * Synchronized, so concurrent first calls create only one instance.
	 */
	public static synchronized GcSdkLite getInstance() {
		if (instance == null)
			instance = new GcSdkLite();
		return instance;
	}

	public void init(Context ctx, String gid, String cid, boolean test) {
		this.gameId = gid;
		this.channelId = cid;
	}

	/**
	 * @param language en-us, zh-cn or zh-tw
	 */
	public void setLocale(int serverId, String language) {
		this.serverId = serverId;
		this.language = language;
	}

	public String getLanguage() {
		return language;
	}

	/**
	 * Picks the text as GcAccount.getText does: a known language wins, otherwise serverId 1 and 2
	 * give English, 3 traditional Chinese, anything else simplified Chinese.
	 */
	public String getTaskText() {
		// The language checks run after this default and override it. For example, serverId 2 with
		// "fr" stays English, but serverId 2 with "zh-cn" gives simplified Chinese.
		int i = serverId == 1 || serverId == 2 ? 1 : serverId == 3 ? 2 : 0;
		if ("zh-cn".equals(language)) {
			i = 0;
		} else if ("en-us".equals(language)) {
			i = 1;
		} else if ("zh-tw".equals(language)) {
			i = 2;
		}
		return TASK_TEXT[i];
	}

	public String getGameId() {
		return gameId;
	}

	public String getChannelId() {
		return channelId;
	}
}
