/*
 * Exit dialog that loads the given page without the top-level close report and sends the player's
 * choice to the ExitCallback.
 */
package com.bw.gamecomb.ui;

import android.app.Activity;

/**
 * 退出游戏的网页对话框（GameCombInterface.EXIT_URL）。页面调用 android.close() 时回调
 * 90000（退出），打开 gcsdk: 链接时回调 90001（继续游戏）；ExitCallback 即 GcWebViewDialog.ExitCallback。
 */
public class GcWebViewExitDialog extends GcWebViewDialog {

	public GcWebViewExitDialog(Activity context, String url, ExitCallback callback) {
		// 不是充值等顶层对话框，关闭时不发 99999
		super(context, url, false, true, false);
		setExitCallBack(callback);
	}
}
