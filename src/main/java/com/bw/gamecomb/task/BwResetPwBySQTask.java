/*
 * Resets a password by answering the account's security question, showing a spinner dialog while
 * the request runs. The listener receives the code, message, a password and a token, all read from
 * the rpbsq helper after the call.
 */
package com.bw.gamecomb.task;

import android.content.Context;

import com.bw.gamecomb.lite.GcSdkLite;
import com.bw.gamecomb.remote.BwResetPwBySQLite;

/**
 * 通过密保问题重置密码异步任务，密码重置后会传给游戏 <br>
 * 
 * 
 */
public class BwResetPwBySQTask extends BwGcLoginBaseTask {

	final ResetPwBySQTaskListener mTaskListener;
	final BwResetPwBySQLite rpbsq;

	/**
	 * 结果通知接口
	 * 
	 * 
	 */
	public interface ResetPwBySQTaskListener {
		public void onFinished(int code, String msgBase, String password,
				String token);
	}

	public BwResetPwBySQTask(Context context,
			ResetPwBySQTaskListener taskListener) {
		super(context, true);
		mTaskListener = taskListener;
		rpbsq = new BwResetPwBySQLite();
	}

	@Override
	protected String performTask(String... args) {
		publishProgress(GcSdkLite.getInstance().getTaskText());
		String gameId = args[0];
		String channelId = args[1];
		String userName = args[2];
		String secureQuestion = args[3];
		String secureAnswer = args[4];
		int s = -1;
		try {
			s = rpbsq.resetPwBySQ(gameId, channelId, userName,
					secureQuestion, secureAnswer);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return String.valueOf(s);
	}

	@Override
	protected void onTaskFinished(String result) {
		if (mTaskListener != null)
			mTaskListener.onFinished(Integer.valueOf(result), rpbsq.getMsgBase(), rpbsq.getOldPassword(), rpbsq.getToken());
	}
}
