/*
 * Runs a balance purchase with BwBuyLite. args[0] is the user id and args[1] the amount in cents
 * as a decimal string. The payInfo from the constructor is the product text. The listener gets the
 * code, the message and the remaining balance.
 */
package com.bw.gamecomb.lite.task;

import android.content.Context;

import com.bw.gamecomb.lite.GcSdkLite;
import com.bw.gamecomb.lite.remote.BwBuyLite;
import com.bw.gamecomb.task.BwGcLoginBaseTask;

/**
 * 余额消费异步任务，execute(userId, consumeValue, extraData, gameServerZone)。
 * 服务器只收 userId、金额和商品说明（构造时传入的 payInfo），extraData 和 gameServerZone 不发送。
 */
public class BwBuyTask extends BwGcLoginBaseTask {

	final BuyTaskListener mTaskListener;
	final String payInfo;
	final BwBuyLite bl;

	public BwBuyTask(Context context, BuyTaskListener taskListener, String payInfo) {
		super(context, true);
		mTaskListener = taskListener;
		this.payInfo = payInfo;
		bl = new BwBuyLite();
	}

	@Override
	protected String performTask(String... args) {
		publishProgress(GcSdkLite.getInstance().getTaskText());
		// At least two arguments are needed, because these reads happen before the try block.
		String userId = args[0];
		String consumeValue = args[1];
		int ret = -1;
		try {
			// A non-numeric amount throws NumberFormatException, which is caught below and leaves
			// ret at -1.
			ret = bl.buy(userId, Integer.valueOf(consumeValue), payInfo);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return String.valueOf(ret);
	}

	@Override
	protected void onTaskFinished(String result) {
		if (mTaskListener != null) {
			mTaskListener.onFinished(Integer.valueOf(result), bl.getMsgBase(), bl.getBalance());
		}
	}

	public interface BuyTaskListener {
		void onFinished(int code, String message, int balance);
	}
}
