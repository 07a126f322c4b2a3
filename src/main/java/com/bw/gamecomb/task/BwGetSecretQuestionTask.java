/*
 * Retrieves the security question of a named user in the background, showing the spinner dialog,
 * and returns the code, message and question text to the listener. The sq helper sends the request
 * and keeps the question for onTaskFinished to read.
 */
package com.bw.gamecomb.task;

import android.content.Context;

import com.bw.gamecomb.lite.GcSdkLite;
import com.bw.gamecomb.remote.BwGetSecretQuestionLite;

/**
 * 获取密保问题异步任务 <br>
 * 
 * 
 */
public class BwGetSecretQuestionTask extends BwGcLoginBaseTask {

	final GetSecureQuestionTaskListener mTaskListener;
	final BwGetSecretQuestionLite sq;

	public interface GetSecureQuestionTaskListener {
		public void onFinished(int code, String msgBase, String question);
	}

	public BwGetSecretQuestionTask(Context context,
			GetSecureQuestionTaskListener taskListener) {
		super(context, true);
		mTaskListener = taskListener;
		sq = new BwGetSecretQuestionLite();
	}

	@Override
	protected String performTask(String... args) {
		publishProgress(GcSdkLite.getInstance().getTaskText());
		String gameId = args[0];
		String channelId = args[1];
		String userName = args[2];
		String userLevelStr = args[3];
		int s = -1;
		try {
			// The level is parsed inside the try. With "x" as args[3], the NumberFormatException
			// is printed, s stays -1 and the listener gets -1.
			s = sq.question(gameId, channelId, userName,
					Integer.valueOf(userLevelStr));
		} catch (Exception e) {
			e.printStackTrace();
		}
		return String.valueOf(s);
	}

	@Override
	protected void onTaskFinished(String result) {
		if (mTaskListener != null)
			mTaskListener.onFinished(Integer.valueOf(result), sq.getMsgBase(),
					sq.getQuestion());
	}
}
