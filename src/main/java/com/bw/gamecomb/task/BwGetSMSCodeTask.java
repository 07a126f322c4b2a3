/*
 * Asks the server to send an SMS verification code to a user's phone. It runs in the background
 * behind the base task's spinner dialog and reports only the result code and server message to its
 * listener.
 */
package com.bw.gamecomb.task;

import android.content.Context;

import com.bw.gamecomb.lite.GcSdkLite;
import com.bw.gamecomb.remote.BwGetSMSCodeLite;

/**
 * 获取短信验证码异步任务 <br>
 * 
 *
 */
public class BwGetSMSCodeTask extends BwGcLoginBaseTask {

	final GetSMSCodeTaskListener mTaskListener;
	final BwGetSMSCodeLite gsc;
	public static final String BINDMOBILE = "8";
	public static final String FINDPASSWORD = "9";

	public interface GetSMSCodeTaskListener {
		public void onFinished(int code, String msgBase);
	}

	public BwGetSMSCodeTask(Context context,
			GetSMSCodeTaskListener taskListener) {
		super(context, true);
		mTaskListener = taskListener;
		gsc = new BwGetSMSCodeLite();
	}

	@Override
	protected String performTask(String... args) {
		publishProgress(GcSdkLite.getInstance().getTaskText());
		String gameId = args[0];
		String channelId = args[1];
		String userName = args[2];
		String userPhone = args[3];
		// Passed on as text without parsing, so unlike the level in sibling tasks no parse step
		// can leave s at -1 here; only an exception from getSMSCode can.
		String type = args[4];
		int s = -1;
		try {
			s = gsc.getSMSCode(gameId, channelId, userName, userPhone, type);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return String.valueOf(s);
	}

	@Override
	protected void onTaskFinished(String result) {
		if (mTaskListener != null)
			mTaskListener.onFinished(Integer.valueOf(result), gsc.getMsgBase());
	}

}
