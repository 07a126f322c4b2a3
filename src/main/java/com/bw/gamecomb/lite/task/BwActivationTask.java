/*
 * Runs BwActivationLite's request in performTask and carries the integer code as a String result.
 * onTaskFinished parses it back and gives it to the listener together with the request's message.
 */
package com.bw.gamecomb.lite.task;

import android.content.Context;

import com.bw.gamecomb.lite.GcSdkLite;
import com.bw.gamecomb.lite.remote.BwActivationLite;
import com.bw.gamecomb.task.BwGcLoginBaseTask;

/**
 * 激活异步任务，execute() 不带参数
 */
public class BwActivationTask extends BwGcLoginBaseTask {

	final ActivationTaskListener mTaskListener;
	final BwActivationLite al;

	public BwActivationTask(Context context, ActivationTaskListener taskListener) {
		super(context, true);
		mTaskListener = taskListener;
		al = new BwActivationLite();
	}

	@Override
	protected String performTask(String... args) {
		publishProgress(GcSdkLite.getInstance().getTaskText());
		// Stays -1 when the request throws, so the listener sees -1 both for an exception and for
		// a missing reply.
		int ret = -1;
		try {
			ret = al.activation();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return String.valueOf(ret);
	}

	@Override
	protected void onTaskFinished(String result) {
		if (mTaskListener != null) {
			mTaskListener.onFinished(Integer.valueOf(result), al.getMsgBase());
		}
	}

	public interface ActivationTaskListener {
		void onFinished(int code, String error);
	}
}
