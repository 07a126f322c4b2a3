/*
 * Runs BwGameServerLoginLite's request in performTask with args[0] as the account and args[1] as
 * the zone. The integer code travels as a String result and is parsed back for the listener along
 * with the message.
 */
package com.bw.gamecomb.lite.task;

import android.content.Context;

import com.bw.gamecomb.lite.GcSdkLite;
import com.bw.gamecomb.lite.remote.BwGameServerLoginLite;
import com.bw.gamecomb.task.BwGcLoginBaseTask;

/**
 * 游戏服务器登录异步任务，execute(account, zone)
 */
public class BwGameServerLoginTask extends BwGcLoginBaseTask {

	final GameServerLoginTaskListener mTaskListener;
	final BwGameServerLoginLite gl;

	public BwGameServerLoginTask(Context context, GameServerLoginTaskListener taskListener) {
		super(context, true);
		mTaskListener = taskListener;
		gl = new BwGameServerLoginLite();
	}

	@Override
	protected String performTask(String... args) {
		publishProgress(GcSdkLite.getInstance().getTaskText());
		// At least two arguments are needed, because these reads happen outside the try block and
		// its catch.
		String account = args[0];
		String zone = args[1];
		int ret = -1;
		try {
			ret = gl.gameServerLogin(account, zone);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return String.valueOf(ret);
	}

	@Override
	protected void onTaskFinished(String result) {
		if (mTaskListener != null) {
			mTaskListener.onFinished(Integer.valueOf(result), gl.getMsgBase());
		}
	}

	public interface GameServerLoginTaskListener {
		void onFinished(int code, String error);
	}
}
