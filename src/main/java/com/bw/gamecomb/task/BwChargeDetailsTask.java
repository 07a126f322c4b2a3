/*
 * Fetches the details of one charge order off the UI thread, with no progress dialog, and reports
 * them to a listener. performTask sends the request through the cd helper, and the numeric result
 * travels as text through the base task. onTaskFinished then reads the remaining fields from that
 * same helper.
 */
package com.bw.gamecomb.task;

import android.content.Context;

import com.bw.gamecomb.lite.GcSdkLite;
import com.bw.gamecomb.remote.BwChargeDetailsLite;

/**
 * 获取充值流水详情异步任务
 * 
 * 
 */
public class BwChargeDetailsTask extends BwGcLoginBaseTask {

	final ChargeDetailsTaskListener mTaskListener;
	final BwChargeDetailsLite cd;

	public interface ChargeDetailsTaskListener {
		public void onFinished(int code, String msgBase, int state, String chargeMoney,
				String payeeExtInfo, String sn);
	}

	public BwChargeDetailsTask(Context context,
			ChargeDetailsTaskListener taskListener) {
		super(context, false);
		mTaskListener = taskListener;
		cd = new BwChargeDetailsLite();
	}

	@Override
	protected String performTask(String... args) {
		publishProgress(GcSdkLite.getInstance().getTaskText());
		// Expects seven strings: game, channel, user name, user id, level, token and pay order id.
		// A shorter array throws here, outside the try, and the base task then returns "-1".
		String gameId = args[0];
		String channelId = args[1];
		String userName = args[2];
		String userId = args[3];
		String userLevelStr = args[4];
		String token = args[5];
		String payOrderId = args[6];
		int s = -1;
		try {
			s = cd.chargeDetails(gameId, channelId, userName, userId,
					Integer.valueOf(userLevelStr), token, payOrderId);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return String.valueOf(s);
	}

	@Override
	protected void onTaskFinished(String result) {
		if (mTaskListener != null)
			mTaskListener.onFinished(Integer.valueOf(result), cd.getMsgBase(),
					cd.getState(), cd.getChargeMoney(), cd.getPayeeExtInfo(),
					cd.getSn());
	}
}
