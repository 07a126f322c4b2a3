/*
 * Loads one page of charge records in the background, with no dialog, and passes the list and
 * paging values to a listener. The cr helper both sends the request and keeps the parsed reply.
 * onTaskFinished reads that reply once the returned code has come back through the base task.
 */
package com.bw.gamecomb.task;

import android.content.Context;

import com.bw.gamecomb.lite.GcSdkLite;
import com.bw.gamecomb.remote.BwChargeRecordsLite;
import com.bw.gamecomb.util.ChargeRecordInfo;

import java.util.List;

/**
 * 获取充值流水明细异步任务
 * 
 * 
 */
public class BwChargeRecordsTask extends BwGcLoginBaseTask {

	final ChargeRecordsTaskListener mTaskListener;
	final BwChargeRecordsLite cr;

	public interface ChargeRecordsTaskListener {
		public void onFinished(int code, String msgBase,
				List<ChargeRecordInfo> resultList, String extra, int index,
				int totalNum, int more);
	}

	public BwChargeRecordsTask(Context context,
			ChargeRecordsTaskListener taskListener) {
		super(context, false);
		mTaskListener = taskListener;
		cr = new BwChargeRecordsLite();
	}

	@Override
	protected String performTask(String... args) {
		publishProgress(GcSdkLite.getInstance().getTaskText());
		String gameId = args[0];
		String channelId = args[1];
		String userName = args[2];
		String userId = args[3];
		String userLevelStr = args[4];
		String token = args[5];
		// The seventh argument is the page index and is parsed like the level. If either parse
		// fails, chargeRecords is never called and s stays -1, so the listener gets -1 with
		// whatever cr holds.
		String indexStr = args[6];
		int s = -1;
		try {
			s = cr.chargeRecords(gameId, channelId, userName, userId,
					Integer.valueOf(userLevelStr), token,
					Integer.valueOf(indexStr));
		} catch (Exception e) {
			e.printStackTrace();
		}
		return String.valueOf(s);
	}

	@Override
	protected void onTaskFinished(String result) {
		if (mTaskListener != null)
			mTaskListener.onFinished(Integer.valueOf(result), cr.getMsgBase(),
					cr.getResultList(), cr.getExtra(), cr.getIndex(),
					cr.getTotalNum(), cr.getMore());
	}
}
