/*
 * Resets a password using the phone number and the SMS verification code the user received. It
 * runs behind a spinner dialog and reports only the result code and server message.
 */
package com.bw.gamecomb.task;

import android.content.Context;

import com.bw.gamecomb.lite.GcSdkLite;
import com.bw.gamecomb.remote.BwResetPwBySPLite;

/**
 * 通过手机验证码重置密码异步任务 <br>
 *
 *
 */
public class BwResetPwBySPTask extends BwGcLoginBaseTask {

	final ResetPwBySPTaskListener mTaskListener;
	final BwResetPwBySPLite rpbsp;

	/**
	 * 结果通知接口
	 *
	 *
	 */
	public interface ResetPwBySPTaskListener {
		public void onFinished(int code, String msgBase);
	}

	public BwResetPwBySPTask(Context context,
			ResetPwBySPTaskListener taskListener) {
		super(context, true);
		mTaskListener = taskListener;
		rpbsp = new BwResetPwBySPLite();
	}

	@Override
	protected String performTask(String... args) {
		publishProgress(GcSdkLite.getInstance().getTaskText());
		String gameId = args[0];
		String channelId = args[1];
		String userName = args[2];
		String userPhone = args[3];
		String verifyCode = args[4];
		String newPassword = args[5];
		int s = -1;
		try {
			// The six string arguments are forwarded without parsing, so s stays -1 only if
			// resetPwBySP throws.
			s = rpbsp.resetPwBySP(gameId, channelId, userName, userPhone,
					verifyCode, newPassword);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return String.valueOf(s);
	}

	@Override
	protected void onTaskFinished(String result) {
		if (mTaskListener != null)
			mTaskListener.onFinished(Integer.valueOf(result),
					rpbsp.getMsgBase());
	}
}
