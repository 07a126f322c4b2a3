/*
 * Registers an account from a user-chosen name and password in the background, behind a spinner
 * dialog. The listener receives the account fields the qr helper holds after the server reply, in
 * the same order as the login and quick-register listeners.
 */
package com.bw.gamecomb.task;

import android.content.Context;

import com.bw.gamecomb.lite.GcSdkLite;
import com.bw.gamecomb.remote.BwRegisterLite;

/**
 * 注册异步任务 <br>
 * 
 * 
 */
public class BwRegisterTask extends BwGcLoginBaseTask {

	final RegisterTaskListener mTaskListener;
	final BwRegisterLite qr;
	
	public interface RegisterTaskListener {
		public void onFinished(int code, String msgBase, String userName, String userId, String password2, int userLevel, String sign, String token);
	}

	public BwRegisterTask(Context context, RegisterTaskListener taskListener) {
		super(context, true);
		mTaskListener = taskListener;
		qr = new BwRegisterLite();
	}

	@Override
	protected String performTask(String... args) {
		publishProgress(GcSdkLite.getInstance().getTaskText());
		String gameId = args[0];
		String channelId = args[1];
		String userName = args[2];
		String password = args[3];
		int s = -1;
		try {
			// No parsing happens here, so s stays -1 only when register throws.
			s = qr.register(gameId, channelId, userName, password);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return String.valueOf(s);
	}

	@Override
	protected void onTaskFinished(String result) {
		if (mTaskListener != null)
			mTaskListener.onFinished(Integer.valueOf(result), qr.getMsgBase(), qr.getUserName(), qr.getUserId(), qr.getPassword2(), qr.getUserLevel(), qr.getSign(), qr.getToken());
	}
}
