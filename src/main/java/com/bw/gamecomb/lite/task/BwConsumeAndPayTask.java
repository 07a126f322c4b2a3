/*
 * Checks a user's balance in the background, then opens a web dialog that either confirms spending
 * that balance or asks for a top-up. performTask queries BwBalanceLite and returns its code as a
 * string. onTaskFinished parses its input as that code and reads the balance back from the same bb
 * instance. It picks dialog mode 1 when the balance covers consumeValue and mode 2 otherwise, and
 * hands the dialog mHandler. mHandler turns the four MSG_ codes into a BwBuyTask run or into calls
 * on the ConsumeAndPayTaskListener.
 */
package com.bw.gamecomb.lite.task;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.bw.gamecomb.util.BwR;
import com.bw.gamecomb.lite.GcSdkLite;
import com.bw.gamecomb.lite.remote.BwBalanceLite;
import com.bw.gamecomb.lite.remote.ConsumeInfo;
import com.bw.gamecomb.lite.remote.PaymentInfo;
import com.bw.gamecomb.lite.ui.GcWebDialog;
import com.bw.gamecomb.task.BwGcLoginBaseTask;
import com.bw.gamecomb.ui.GameComb;
import com.bw.gamecomb.util.Util;

public class BwConsumeAndPayTask extends BwGcLoginBaseTask {

	/**
	 * MSG_CONFIRM_PAY and MSG_CANCEL_CONSUME expect an Integer in msg.obj (the payment value and
	 * the balance); the other two read nothing from the message.
	 */
	public static final int MSG_CONFIRM_CONSUME = 97;
	public static final int MSG_CANCEL_CONSUME = 98;
	public static final int MSG_CONFIRM_PAY = 99;
	public static final int MSG_CANCEL_PAY = 100;

	/**
	 * Supplies onPaymentStart by running a BwPayTask; subclasses still have to implement
	 * onConsumeResult and onPaymentCancelled.
	 */
	public static abstract class DefaultConsumeAndPayTaskListener implements ConsumeAndPayTaskListener {

		String payType;
		BwPayTask.PayTaskListener mTaskListener;

		public DefaultConsumeAndPayTaskListener(String payType, BwPayTask.PayTaskListener mTaskListener) {
			super();
			this.payType = payType;
			this.mTaskListener = mTaskListener;
		}

		@Override
		public void onPaymentStart(Context context, int paymentValue, ConsumeInfo info) {
			// The info passed in must be a PaymentInfo or this cast throws; its payValue is
			// overwritten in place with the chosen amount before the pay task runs.
			PaymentInfo pInfo = ((PaymentInfo) info);
			pInfo.payValue = paymentValue;
			BwPayTask payTask = new BwPayTask(context, payType, pInfo, mTaskListener);
			payTask.execute();
		}
	}

	public static interface ConsumeAndPayTaskListener {
		void onConsumeResult(int code, String message, int balance);
		void onPaymentStart(Context context, int paymentValue, ConsumeInfo info);
		void onPaymentCancelled(ConsumeInfo info);
	}

	final String nickName;
	final ConsumeInfo consumeInfo;
	final int[] payValues;
	/**
	 * Shared between performTask, which runs the lookup, and onTaskFinished, which reads the
	 * balance back from the same instance.
	 */
	final BwBalanceLite bb;
	final ConsumeAndPayTaskListener mTaskListener;
	
	/**
	 * Derives the nickname from userId with formatNickName, so userId must not be null; payValues
	 * stays null and no choice list is sent.
	 */
	public BwConsumeAndPayTask(Context context, ConsumeInfo consumeInfo, ConsumeAndPayTaskListener taskListener) {
		this(context, formatNickName(consumeInfo.userId), consumeInfo, null, taskListener);
	}

	public BwConsumeAndPayTask(Context context, ConsumeInfo consumeInfo, int[] payValues, ConsumeAndPayTaskListener taskListener) {
		this(context, formatNickName(consumeInfo.userId), consumeInfo, payValues, taskListener);
	}
	
	public BwConsumeAndPayTask(Context context, String nickName, ConsumeInfo consumeInfo, ConsumeAndPayTaskListener taskListener) {
		this(context, nickName, consumeInfo, null, taskListener);
	}

	public BwConsumeAndPayTask(Context context, String nickName, ConsumeInfo consumeInfo, int[] payValues, ConsumeAndPayTaskListener taskListener) {
		super(context, true);
		this.nickName = nickName;
		this.payValues = payValues;
		this.consumeInfo = consumeInfo;
		this.mTaskListener = taskListener;
		this.mContext = context;
		this.bb = new BwBalanceLite();
	}
	
	final Handler mHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case MSG_CONFIRM_PAY :
				if (mTaskListener != null) {
					int paymentValue = (Integer) msg.obj;
					mTaskListener.onPaymentStart(mContext, paymentValue, consumeInfo);
				}
				break;
			case MSG_CANCEL_PAY :
				if (mTaskListener != null) {
					mTaskListener.onPaymentCancelled(consumeInfo);
				}
				break;
			case MSG_CONFIRM_CONSUME :
				// The buy runs even with no listener; only the result callback checks for one. Its
				// arguments are userId, consumeValue as text, extraData and gameServerZone.
				new BwBuyTask(mContext, new BwBuyTask.BuyTaskListener() {
					@Override
					public void onFinished(int code, String message, int balance) {
						if (mTaskListener != null) {
							mTaskListener.onConsumeResult(code, message, balance);
						}
					}
				}, consumeInfo.payInfo).execute(consumeInfo.userId, String.valueOf(consumeInfo.consumeValue), consumeInfo.extraData, consumeInfo.gameServerZone);
				break;
			case MSG_CANCEL_CONSUME :
				if (mTaskListener != null) {
					int balance = (Integer) msg.obj;
					// Cancelling the purchase is reported as code 10051 with the localized
					// user-cancel text and the balance the message carried.
					mTaskListener.onConsumeResult(10051, mContext.getResources().getString(BwR.string.gc_string_usercancel),
							balance);
				}
				break;
			}
		}
	};

	@Override
	protected String performTask(String... params) {
		String[] progressMsgs = { mContext.getResources().getString(BwR.string.gc_string_wait) };
		publishProgress(progressMsgs);

		int balance = -1;
		try {
			// On an exception the result stays -1, which is not the success code, so the top-up
			// dialog follows.
			balance = bb.balance(consumeInfo.userId);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return String.valueOf(balance);
	}
	
	@Override
	protected void onTaskFinished(String input) {
		int code = Integer.valueOf(input).intValue();
		int balance = -1;
		int consumeValue = consumeInfo.consumeValue;
		boolean enoughBalance = false;
		// Only code 10042 lets the balance be read, and a parse failure keeps it at -1. Example:
		// balance 800 and consumeValue 500 give mode 1; balance 300 gives mode 2.
		if (code == 10042) {
			try {
				String balanceInCent = bb.getBalanceInCent();
				balance = Integer.valueOf(balanceInCent).intValue();
			} catch (Exception e) {
			}
			enoughBalance = balance >= consumeValue;
		}
		if (enoughBalance) {
			Bundle params = new Bundle();
			if (nickName != null && nickName.length() > 0) {
				params.putString("nickName", nickName);
			}
			params.putString("productName", consumeInfo.productName);
			params.putString("userName", consumeInfo.userId);
			params.putInt("balance", balance);
			params.putInt("consumeAmount", consumeValue);
			 params.putString("currencyName",consumeInfo.virtualCurrencyName);
			 params.putInt("currencyRate",consumeInfo.virtualCurrencyRate);
			GcWebDialog dialog = new GcWebDialog(mContext, resolveSdkServiceUrl("/pay.htm?action=mobileSiteCharge&", params), mHandler, params,
					1, false, false);
			dialog.show();
		} else {
			Bundle params = new Bundle();
			if (nickName != null && nickName.length() > 0) {
				params.putString("nickName", nickName);
			}
			params.putString("productName", consumeInfo.productName);
			params.putString("userName", consumeInfo.userId);
			params.putInt("balance", balance);
			params.putInt("consumeAmount", consumeValue);
			// Example: consumeValue 500 and balance 300 give 200. A failed lookup leaves balance
			// -1 and asks for the whole price, 500.
			params.putInt("payAmount", consumeValue - Math.max(balance, 0));
			 params.putString("currencyName",consumeInfo.virtualCurrencyName);
			 params.putInt("currencyRate",consumeInfo.virtualCurrencyRate);
			if (payValues != null && payValues.length > 0) {
				params.putIntArray("payValues", payValues);
			}
			// payAmount and payValues are not added by buildUrl, so they reach the dialog only
			// through the Bundle.
			GcWebDialog dialog = new GcWebDialog(mContext, resolveSdkServiceUrl("/pay.htm?action=mobileSiteCharge&", params), mHandler, params,
					2, false, false);
			dialog.show();
		}
	}

	String resolveSdkServiceUrl(String path, Bundle params) {
		// constructed only for its side effects
		new GameComb(null, null);
		// path must end in '?' or '&', since buildUrl appends gid= with no separator.
		return buildUrl(GameComb.getSdkServerUrl() + path, params);
	}

	String buildUrl(String path, Bundle params) {
		StringBuffer sb = new StringBuffer();
		sb.append(path);
		sb.append("gid=" + GcSdkLite.getInstance().getGameId());
		sb.append("&cid=" + GcSdkLite.getInstance().getChannelId());
		// nickName is sent only when set; userName, balance, consumeAmount and productName are
		// read without checking for the key.
		if (params.containsKey("nickName")) {
			sb.append("&nickName=" + Uri.encode(params.getString("nickName")));		
		}
		sb.append("&gcUserName=" + Uri.encode(params.getString("userName")));		
		sb.append("&balance=" + params.getInt("balance"));
		sb.append("&consumeValue=" + params.getInt("consumeAmount"));
		sb.append("&productName=" + Uri.encode(params.getString("productName")));
		
		if (params.containsKey("currencyName")) {
			sb.append("&currency=" + Uri.encode(params.getString("currencyName")));
		}
		if (params.containsKey("currencyRate")) {
			sb.append("&rate=" + params.getInt("currencyRate"));
		}
		
		// ver1 is fixed at 6, matching BwBaseReq.getVer1; ver2 is sent only when Util.VERSION2 is
		// set.
		sb.append("&ver1=6");
		if (Util.VERSION2 != null) {
			sb.append("&ver2=" + Util.VERSION2);
		}
		return sb.toString();
	}
	
	/**
	 * Drops everything up to and including the first underscore: "12_tom" becomes "tom" and
	 * "a_b_c" becomes "b_c". A leading underscore (index 0) or no underscore leaves the name
	 * unchanged.
	 */
	static String formatNickName(String name) {
		String nickName = name;
		int index = name.indexOf("_");
		if (index > 0) {
			nickName = nickName.substring(index + 1);
		}
		return nickName;
	}
}
