/*
 * Asks BwUserStatusLite.userStatus about an account and hands the int result to a
 * UserStatusTaskListener together with the message and the question and cell-number status values
 * the same BwUserStatusLite instance holds afterwards. performTask encodes the result as a decimal
 * string, which onTaskFinished parses back.
 */
package com.bw.gamecomb.task;

import android.content.Context;

import com.bw.gamecomb.lite.GcSdkLite;
import com.bw.gamecomb.remote.BwUserStatusLite;

public class BwUserStatusTask extends BwGcLoginBaseTask {

	final UserStatusTaskListener mTaskListener;
	final BwUserStatusLite us;
	
	public BwUserStatusTask(Context context, UserStatusTaskListener taskListener) {
		super(context, true);
		this.mTaskListener = taskListener;
		us = new BwUserStatusLite();
	}
	@Override
	protected String performTask(String... params) {
		publishProgress(GcSdkLite.getInstance().getTaskText());
		// Four positional arguments: gameId, channelId, userName, userLevel.
		String gameId = params[0];
		String channelId = params[1];
		String userName = params[2];
		String userLevel = params[3];

		// Stays -1 if the call throws or userLevel is not a decimal integer.
		int ret = -1;
		try {
			ret = us.userStatus(gameId, channelId, userName, Integer.valueOf(userLevel));
		} catch (Exception e) {
			e.printStackTrace();
		}

		return String.valueOf(ret);
	}
	
	@Override
	protected void onTaskFinished(String result) {
		if(mTaskListener != null) {
            // The two status getters are read from the BwUserStatusLite instance, so they reflect
            // whatever the last userStatus call left there.
            mTaskListener.onFinished(Integer.valueOf(result), us.getMsgBase(), us.getSetQuestionStatus(), us.getSetCellNoStatus());
		}
	}
	
	public interface UserStatusTaskListener {
		void onFinished(int code, String codeMsg, int setQuestionStatus, int setCellNoStatus);
	}

}
