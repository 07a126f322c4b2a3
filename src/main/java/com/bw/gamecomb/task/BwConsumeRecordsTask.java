/*
 * Loads one page of consumption records in the background and hands the list, extra text, index,
 * total and more flag to a listener. It uses the same argument layout and flow as the
 * charge-records task, with BwConsumeRecordsLite as the helper that sends the request and keeps
 * the result.
 */
package com.bw.gamecomb.task;

import android.content.Context;

import com.bw.gamecomb.lite.GcSdkLite;
import com.bw.gamecomb.remote.BwConsumeRecordsLite;
import com.bw.gamecomb.util.ConsumeRecordInfo;

import java.util.List;

/**
 * 获取消费流水明细异步任务
 * 
 * 
 */
public class BwConsumeRecordsTask extends BwGcLoginBaseTask {

	final ConsumeRecordsTaskListener mTaskListener;
	final BwConsumeRecordsLite cr;

	public interface ConsumeRecordsTaskListener {
		public void onFinished(int code, String msgBase,
				List<ConsumeRecordInfo> resultList, String extra, int index,
				int totalNum, int more);
	}

	public BwConsumeRecordsTask(Context context,
			ConsumeRecordsTaskListener taskListener) {
		super(context, false);
		mTaskListener = taskListener;
		cr = new BwConsumeRecordsLite();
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
		String indexStr = args[6];
		// Keeps -1 when a parse or the request throws. With indexStr "2" the call gets page index
		// 2, and the index the listener sees is the one cr reports back.
		int s = -1;
		try {
			s = cr.consumeRecords(gameId, channelId, userName, userId,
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
