/*
 * Creates an account with a single request that needs only the game and channel ids. A spinner
 * dialog shows while it runs, and afterwards the generated user name, id, password, level, sign
 * and token go to the listener.
 */
package com.bw.gamecomb.task;

import android.content.Context;

import com.bw.gamecomb.lite.GcSdkLite;
import com.bw.gamecomb.remote.BwQuickRegisterLite;

import java.util.Map;

/**
 * 快速注册异步任务 <br>
 * 
 * 
 */
public class BwQuickRegisterTask extends BwGcLoginBaseTask {

	final QuickRegisterTaskListener mTaskListener;
	final BwQuickRegisterLite qr;
	final Map<String, String> payInfo;
	
	public interface QuickRegisterTaskListener {
		public void onFinished(int code, String msgBase, String userName,
				String userId, String password2, int userLevel, String sign,
				String token);
	}

	public BwQuickRegisterTask(Context context,
			QuickRegisterTaskListener taskListener) {
		// Same as the three-argument constructor with payInfo null.
		this(context, taskListener, null);
	}

	public BwQuickRegisterTask(Context context,
                               QuickRegisterTaskListener taskListener, Map<String, String> payInfo) {
		super(context, true);
		mTaskListener = taskListener;
		qr = new BwQuickRegisterLite();
		this.payInfo = payInfo;
	}

	@Override
	protected String performTask(String... args) {
		publishProgress(GcSdkLite.getInstance().getTaskText());
		// Only args[0] and args[1] are read, so extra arguments are ignored, but fewer than two
		// throw and the base task returns "-1".
		String gameId = args[0];
		String channelId = args[1];
		int s = -1;
		try {
			s = qr.quickregister(gameId, channelId);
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
