/*
 * Connects GameCombSDKBase to the GcPayment singleton for login, registration, account switching,
 * payment, the member center and the exit dialog. doInit must run first: it stores the activity in
 * mCon and hands the handler mHand to GcPayment.init. Each request stores the caller's Callback in
 * a field and starts a GcPayment call. Results come back as Messages that mHand matches on
 * msg.what and passes to the stored callback through notifyFinished. isCharge marks a payment
 * still waiting for its outcome, so that a later close message can report it as cancelled.
 */
package com.bw.gamecomb.gc;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.android.debug.hv.ViewServer;
import com.bw.gamecomb.floatsystem.MyWindowManager;
import com.bw.gamecomb.payment.GcPayment;
import com.bw.gamecomb.stub.Callback;
import com.bw.gamecomb.stub.impl.GameCombSDKBase;
import com.bw.gamecomb.ui.ExitActivity;
import com.bw.gamecomb.ui.ExtraCode;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class GameCombSDK extends GameCombSDKBase{
	private Callback loginCallback;
	private Callback chargeCallback;
	private Context mCon;

	private boolean isLogin = false;
	private boolean isCharge = false;
	private boolean isGcExit = true;//是否使用SDK自己的退出窗口。true使用；false，使用游戏的

	static int REGION_MAINLAND = 0;
	private Callback _accountSwitchCallbackGC = null;
	private Callback _userCenterCallbackGC = null;
	
	/**
	 * The no-arg Handler binds to the looper of the thread that builds this object, so every
	 * result below runs on that thread.
	 */
	private Handler mHand = new Handler(){
		@Override
		public void handleMessage(Message msg) {
			int id = msg.what;
			
			if (id == 10023) { // 登录成功
				Log.i("GameCombSDK_Demo", "login success");
				Bundle data = msg.getData();
				
				// channelUserName and gcUserName are both filled from the "userId" string, while
				// gcUserId comes from "userNumId".
				channelUserId = data.getString("userId");
				channelUserName = data.getString("userId");
				gcUserName = channelUserId;
				gcUserId = data.getString("userNumId");
				
				JSONObject object = new JSONObject();
				try {
					isLogin = true;
		 			object.put("userName", gcUserName);
					object.put("userId", gcUserId);
					object.put("sign", data.getString("sign"));//sign校验值
					// The login callback gets status 0 and a JSON string with userName, userId and
					// sign keys.
					notifyFinished(loginCallback, 0, null, object.toString());
				} catch (JSONException e) {
					e.printStackTrace();
				}
			} 
			else if (id == 10021) { // 登录失败：账号不存在
				// The three login failure codes 10021, 10022 and 10024 all report status 16 and
				// differ only in the message text.
				notifyFinished(loginCallback, 16, "账号不存在", null);
			} 
			else if (id == 10022) { // 登录失败：密码错误
				notifyFinished(loginCallback, 16, "密码错误", null);
			} 
			else if (id == 10024) {
				notifyFinished(loginCallback, 16, "设备被封禁", null);
			}
			// 切换账号回调
			else if (id == ExtraCode.GC_SWITCH_LOGIN) {
				Log.i("GameCombSDK_Demo", "switch login success");
				Bundle data = msg.getData();
				
				channelUserId = data.getString("userId");
				channelUserName = data.getString("userId");
				gcUserName = channelUserId;
				gcUserId = data.getString("userNumId");
				
				JSONObject object = new JSONObject();
				try {
					isLogin = true;
		 			object.put("userName", gcUserName);
					object.put("userId", gcUserId);
					object.put("sign", data.getString("sign"));//sign校验值
					notifyFinished(_accountSwitchCallbackGC, 0, "账号切换成功", object.toString());
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
			
			// 充值回调
			else if (id == 10052) {
				// Every payment outcome clears isCharge, so a later GC_SDK_CLOSED message does not
				// report a second cancel.
				isCharge = false;
				notifyFinished(chargeCallback, 0, "消费划分成功", null);
			} 
			else if (id == 10051) {
				isCharge = false;
				notifyFinished(chargeCallback, 32, "消费划分失败", null);
			}
			
			//发起充值请求回调
			else if (id == 20) {
				String message;
				String bwOrderId;
				bwOrderId = msg.getData().getString("bwOrderId");
				
				// For a bwOrderId of X the message reads "下单成功，bwOrderId=X" with status 0.
				message = "下单成功，bwOrderId=" + bwOrderId;
				isCharge = false;
				notifyFinished(chargeCallback, 0, message, null);
			} 
			else if (id == 21) {
				String msgStr = "下单失败(";
				String error = msg.getData().getString("error");
				// For an error of E this builds "下单失败(E)", which is reported with status 9.
				msgStr = msgStr + error + ")";
				isCharge = false;
				notifyFinished(chargeCallback, 9, msgStr, null);
			}
			else if (id == 29) {
				isCharge = false;
				notifyFinished(chargeCallback, 1, "下单失败(用户取消)", null);
			}
			else if (id == -2) {
				notifyFinished(loginCallback, 1, "取消登陆", null);
			}
			//注销回调
			else if(id == ExtraCode.GC_USERCENTER_LOGOUT) {
				// The cast holds because doInit stores an Activity in mCon.
				hideFloatingView((Activity)mCon);
				notifyLogout();
			}
			//用户中心回调
			else if(id == ExtraCode.GC_SDK_GAMECENTER_CLOSE)
			{
				notifyFinished(_userCenterCallbackGC, 0, null, null);
				// Cleared after one notification, so the close callback fires at most once for
				// each openMemberCenter call.
				_userCenterCallbackGC = null;
			}
			else if (id == ExtraCode.GC_SDK_CLOSED) {
				// A close counts as a payment cancel (status 1) only while a payment started by
				// doStartPayment has no result yet.
				if (isCharge) {
					notifyFinished(chargeCallback, 1, "支付取消", null);
					isCharge = false;
				}
			}
		}
	};
	
	@Override
	protected void doInit(
			final Activity context,
			String gameId, String channelId, int oritation,
			int serverId, String lang, boolean testMode,
			Map<String, String> extra, Callback callback) {
		_userCenterCallbackGC = null;
		System.out.println("ViewServer addWindow:" + context);
		ViewServer.get(context).addWindow(context);
		ViewServer.get(context).setFocusedWindow(context);
		// parseBoolean returns true only for "true", ignoring case, so a missing or different
		// value selects the game's own exit dialog.
		isGcExit = Boolean.parseBoolean(extra.get("isGcExit"));
		
		mCon = context;
		// Registering mHand here is how every later login, payment and close result reaches
		// handleMessage.
		GcPayment.getInstance().init(context, mHand,gameId,  channelId , REGION_MAINLAND, testMode); // REGION_MAINLAND 中国大陆区 
			
		// Init reports success right away with status 0 and does not wait on GcPayment.
		notifyFinished(callback, 0, null, null);
	}
	
	@Override
	protected void doLogout(Activity context, Callback callback) {
		// GcPayment logs out first and the floating view is hidden before the base class finishes
		// the logout.
		GcPayment.getInstance().doLogout(context);
		hideFloatingView(context);
		super.doLogout(context, callback);
	}
	
	@Override
	protected void doStartLogin(Activity context, Callback callback) {
		// Only the most recent login callback is kept, so an earlier pending login would be
		// reported to this one.
		this.loginCallback = callback;
		GcPayment.getInstance().startLoginWindows(context);
	}
	
	@Override
	protected void doStartPayment(Activity context, int payMoney,
			String productName, String gameServer, String extraData, Callback callback) {
		this.chargeCallback = callback;
		// Stays true until a payment result (20, 21, 29, 10051, 10052) or GC_SDK_CLOSED arrives.
		this.isCharge = true;
		((GcPayment) GcPayment.getInstance()).startPayment(context, "" + payMoney, productName, 
				extraData, gameServer);
	}
	
	@Override
	public void hideFloatingView(Activity context) {
		MyWindowManager.hideTheFloatView(context);
	}
	
	@Override
	public void onDestroy(Activity context) {
		MyWindowManager.hideTheFloatView(context);
		super.onDestroy(context);
	}
	
	@Override
	public void openExitPopup(final Activity context, final Callback exitCallback) {
		if (isGcExit) {
			((GcPayment) GcPayment.getInstance()).doExitPopup(context, new ExitActivity.BwExitCallback() {
				
				@Override
				public void onFinish(int status) {
					switch (status) {
					case ExtraCode.GC_SDK_GAMEEXIT_OK:
						MyWindowManager.hideTheFloatView(context);
						exitCallback.onFinished(0, "退出游戏", null);
						break;
					case ExtraCode.GC_SDK_GAMEEXIT_CANCEL:
						exitCallback.onFinished(1, "取消退出", null);
						break;

					// Any other status is ignored, and exitCallback is not called.
					default:
						break;
					}
				}
			});
		} else {
			// The fallback dialog cannot be cancelled, so it closes only through one of its two
			// buttons, which report status 0 or 1.
			new AlertDialog.Builder(context)
		    .setCancelable(false)
		    .setPositiveButton("退出游戏", new DialogInterface.OnClickListener() {
		    	
				@Override
				public void onClick(DialogInterface dialog, int which) {
					exitCallback.onFinished(0, "退出游戏", null);
				}
			})
			.setNegativeButton("取消", new DialogInterface.OnClickListener() {
				
				@Override
				public void onClick(DialogInterface dialog, int which) {
					exitCallback.onFinished(1, "继续游戏", null);
				}
			})
			.show();
		}
	}
	
	@Override
	public void openForum(Activity context, Callback closeCallback) {
		super.openForum(context, closeCallback);
	}
	
	@Override
	public void openMemberCenter(Activity context, Callback closeCallback) {
		GcPayment.getInstance().startMemberCenter(context);
		// The user center close arrives as GC_SDK_GAMECENTER_CLOSE in handleMessage, which reports
		// to this callback.
		_userCenterCallbackGC = closeCallback;
	}
	
	@Override
	public void showFloatingView(final Activity context) {
		MyWindowManager.showTheFloatView(context, GcPayment.GC_FLOAT_RIGHT, 300);
	}

	@Override
	public void setAccountSwitchCallback(Callback callback) {
		_accountSwitchCallbackGC = callback;
	}
	
	// 自有账号登录
	public void startGameLogin(Activity context, String userId, String userPass, Callback callback){
		this.loginCallback = callback;
		// isLogin is set back to true only when a login success message arrives.
		this.isLogin = false;
		GcPayment.getInstance().startGameLogin(context, userId, userPass); // 自有账号登录
	}
	
	// 快速注册
	public void startQuickRegister(Activity context, Callback callback){
		this.loginCallback = callback;
		// A quick registration reports through loginCallback, using the same message codes as a
		// login.
		this.isLogin = false;
		GcPayment.getInstance().startQuickRegister(context); // 快速注册
	}
}
