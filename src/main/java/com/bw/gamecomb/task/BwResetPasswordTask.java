/*
 * Changes a logged-in user's password in the background behind a spinner dialog. It needs eight
 * arguments: game, channel, user name, user id, old password, level, token and new password. The
 * listener gets the code, message and the new password value the rp helper holds.
 */
package com.bw.gamecomb.task;

import android.content.Context;

import com.bw.gamecomb.lite.GcSdkLite;
import com.bw.gamecomb.remote.BwResetPasswordLite;

/**
 * 重置密码异步任务，密码重置后会传给游戏 <br>
 *
 *
 */
public class BwResetPasswordTask extends BwGcLoginBaseTask {

	final ResetPasswordTaskListener mTaskListener;
	final BwResetPasswordLite rp;

	/**
	 * 结果通知接口
	 *
	 *
	 */
	public interface ResetPasswordTaskListener {
		public void onFinished(int code, String msgBase, String newPassword2);
	}

	public BwResetPasswordTask(Context context,
			ResetPasswordTaskListener taskListener) {
		super(context, true);
		mTaskListener = taskListener;
		rp = new BwResetPasswordLite();
	}

	@Override
	protected String performTask(String... args) {
		publishProgress(GcSdkLite.getInstance().getTaskText());
		String gameId = args[0];
		String channelId = args[1];
		String userName = args[2];
		String userId = args[3];
		String oldPassword = args[4];
		String userLevel = args[5];
		String token = args[6];
		String newPassword = args[7];
		int s = -1;
		try {
			// A level that fails to parse skips the request entirely, and the listener then sees
			// -1 with whatever the helper held.
			s = rp.resetPassword(gameId, channelId, userName, userId, oldPassword, Integer.valueOf(userLevel), token, newPassword);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return String.valueOf(s);
	}

	@Override
	protected void onTaskFinished(String result) {
		if (mTaskListener != null)
			mTaskListener.onFinished(Integer.valueOf(result),
					rp.getMsgBase(), rp.getNewPassword2());
	}

}
