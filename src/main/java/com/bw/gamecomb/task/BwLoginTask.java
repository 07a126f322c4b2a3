/*
 * Signs a player in off the UI thread behind a spinner dialog and gives the listener the account
 * data the server returned. performTask forwards game, channel, session id, sign, player id and
 * level to the qr helper. onTaskFinished reads the user name, id, password, level, sign and token
 * back from it.
 */
package com.bw.gamecomb.task;

import android.content.Context;

import com.bw.gamecomb.lite.GcSdkLite;
import com.bw.gamecomb.remote.BwLoginLite;

/**
 * 登录异步任务 <br>
 * 
 *
 */
public class BwLoginTask extends BwGcLoginBaseTask {

	final LoginTaskListener mTaskListener;
	final BwLoginLite qr;
	
	public interface LoginTaskListener {
		public void onFinished(int code, String msgBase, String userName,
				String userId, String password2, int userLevel, String sign,
				String token);
	}

	public BwLoginTask(Context context, LoginTaskListener taskListener) {
		super(context, true);
		mTaskListener = taskListener;
		qr = new BwLoginLite();
	}

	@Override
	protected String performTask(String... args) {
		publishProgress(GcSdkLite.getInstance().getTaskText());
		String gameId = args[0];
		String channelId = args[1];
		String sessionId = args[2];
		String sign = args[3];
		String playerId = args[4];
		String levelStr = args[5];
		int s = -1;
		try {
			// The incoming sign is only sent here. The sign handed to the listener is whatever qr
			// holds after the call, not args[3].
			s = qr.login(gameId, channelId, sessionId, sign, playerId, Integer.valueOf(levelStr));
		} catch (Exception e) {
			e.printStackTrace();
		}
		return String.valueOf(s);
	}

	@Override
	protected void onTaskFinished(String result) {
		if (mTaskListener != null)
			mTaskListener.onFinished(Integer.valueOf(result), qr.getMsgBase(),
					qr.getUserName(), qr.getUserId(), qr.getPassword2(),
					qr.getUserLevel(), qr.getSign(), qr.getToken());
	}
}
