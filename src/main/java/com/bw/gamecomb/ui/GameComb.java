/*
 * Opens SDK server pages for payment, exit, more games, the forum and payment or consume records,
 * each with a parameter bundle built from gid, cid, login data, OS and SDK version. The exit page
 * goes into its own GcWebViewExitDialog, which is kept and reused while it is showing; the others
 * go through the inherited openSdkDialog. Pages that need a logged-in user check the stored login
 * values first and throw IllegalStateException when they are empty. showCloseDialog shows a charge
 * or order result dialog that can also close the payment dialog.
 */
package com.bw.gamecomb.ui;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import com.bw.gamecomb.util.BwR;
import com.bw.gamecomb.lite.util.SDKHelper;
import com.bw.gamecomb.payment.GcPayment;
import com.bw.gamecomb.util.LogUtil;
import com.bw.gamecomb.util.Util;

import java.util.Map;

/**
 * gamecomb相关接口
 * 
 */
public class GameComb extends GameCombInterface {

	/**
	 * Values for the type argument of showCloseDialog.
	 */
	public static final int CHARGE_SUCC_OR_FAIL = 1;
	public static final int ORDER_SUCC_OR_FAIL = 2;
	
	public GameComb(String gid, String cid) {
		super(gid, cid);
	}

	/**
	 * Kept so that an exit dialog still showing is reused instead of stacked.
	 */
	GcWebViewExitDialog mExitDialog;

	private void openExitDialog(Activity context, String action, Bundle params, GcWebViewExitDialog.ExitCallback callback)
	{
		String url = action;
		// Params are joined with "&" when the action already has a query, so
		// ".../UC.htm?action=exitGames" becomes ".../UC.htm?action=exitGames&" followed by the
		// encodeUrl text.
		if (params != null && params.size() > 0)
		{
			if (url.contains("?"))
			{
				url += "&" + encodeUrl(params);
			}
			else
			{
				url += "?" + encodeUrl(params);
			}
		}
		// Checked on each call, and the throw comes before any dialog is created.
		if (context.checkCallingOrSelfPermission(Manifest.permission.INTERNET)
				!= PackageManager.PERMISSION_GRANTED)
		{
			throw new IllegalStateException(
					"Application requires permission 'android.permission.INTERNET'.");
		}

		if (mExitDialog == null)
		{
			mExitDialog = new GcWebViewExitDialog(context, url, callback);
		}
		else
		{
			// A dialog still showing loads the new URL; a hidden one is replaced, with the new
			// callback.
			if (mExitDialog.isShowing())
				mExitDialog.loadUrl(url);
			else
				mExitDialog = new GcWebViewExitDialog(context, url, callback);
		}
		mExitDialog.show();
	}
	
	// 关闭支付dialog
	public void closePayDialog(Activity activity){
		// Acts only while gcDialog is showing, by opening the same close address that payment
		// pages receive as backUrl.
		if (gcDialog != null && gcDialog.isShowing()) {
			openSdkDialog(activity,"http://bwsdkwebviewclose.cn", null);
		}
	}

	@Override
	protected GcWebViewDialog createWebViewDialog(Activity context, String url) {
		// The base class gets its SDK dialog through this factory.
		return new GcDialog(context, url);
	}
	
	// 支付对话框
	public void doPopUpPayment(Activity activity) {
		// Unlike openPaymentDialog, this popup does not check for a login and sends the values as
		// they are.
		String un = getLoginUserName(activity);
		String uid = getLoginUserId(activity);
		String token = getLoginToken(activity);
		
		Bundle params = new Bundle();
		params.putString("gid", gid);
		params.putString("cid", cid);
		params.putString("os", SDKHelper.getOsAndVersion());
		params.putString("un", un);
		params.putString("uid", uid);
		params.putString("token", token);
		params.putString("nonavi", "1");
		params.putString("src", "fi");
		params.putString("region", GcPayment.getInstance().getRegion().toString());
		// Navigating to this address ends the payment dialog.
		params.putString("backUrl", "http://bwsdkwebviewclose.cn");
		params.putString("ver1", "6");
        // ver2 is added only when set.
        if(Util.VERSION2 != null){
                params.putString("ver2", Util.VERSION2);
        }
		openSdkDialog(activity, getSdkServerUrl() + "/pay.htm?action=recharge", params);
	}

	// 退出浮框 在onBackPressed中调用
	public void doExitPopup(Activity activity,GcWebViewExitDialog.ExitCallback exitCallback) {
		Bundle params = new Bundle();
		params.putString("gid", gid);
		params.putString("cid", cid);
		params.putString("loginId", getLoginUserName(activity));
		params.putString("os", SDKHelper.getOsAndVersion());
		params.putString("ver1", "6");
		// Here ver2 is put even when it is null.
		params.putString("ver2", Util.VERSION2);
		
		openExitDialog(activity, getSdkServerUrl() + "/UC.htm?action=exitGames",
				params, exitCallback);
	}

	// 更多游戏 参数由sdk添加
	public void doMoreGames(Activity activity) {
		String un = getLoginUserName(activity);
		String uid = getLoginUserId(activity);
		String token = getLoginToken(activity);
		Bundle params = new Bundle();
		params.putString("gid", gid);
		params.putString("cid", cid);
		params.putString("os", SDKHelper.getOsAndVersion());
		params.putString("un", un);
		params.putString("uid", uid);
		params.putString("token", token);
		params.putString("udid", SDKHelper.getUDID());
		params.putString("uuid", SDKHelper.getUUID());
		// The nonavi flag sends "0" once and is then cleared, so only the next more-games call
		// carries it.
		if(nonavi){
			params.putString("nonavi", "0");
			nonavi = false;
		}
		params.putString("loginId", getLoginUserName(activity));
		
		params.putString("ver1", "6");
		params.putString("ver2", Util.VERSION2);
		
		openSdkDialog(activity, getSdkServerUrl() + "/UC.htm?action=moreGames", params);
	}

	// 论坛 需先登录
	public void openForumDialog(Activity activity) {
		String un = getLoginUserName(activity);
		String uid = getLoginUserId(activity);
		String token = getLoginToken(activity);
		// All three values must be non-empty; a null value fails on length() instead of reaching
		// this message.
		if (un.length() == 0 || uid.length() == 0 || token.length() == 0){
			throw new IllegalStateException("login before MemberCenter.");
		}

		Bundle params = new Bundle();
		params.putString("gid", gid);
		params.putString("cid", cid);
		params.putString("os", SDKHelper.getOsAndVersion());
		params.putString("un", un);
		params.putString("uid", uid);
		params.putString("udid", SDKHelper.getUDID());
		params.putString("uuid", SDKHelper.getUUID());
		params.putString("nonavi", "1");
		params.putString("src", "fi");
		params.putString("token", token);
		params.putString("ver1", "6");
        if(Util.VERSION2 != null){
                params.putString("ver2", Util.VERSION2);
        }

		openSdkDialog(activity, getSdkServerUrl() + "/UC.htm?action=forum", params);
	}

	/**
	 * 充值记录，需先登录
	 * 
	 * @param activity
	 */
	public void openPaymentLogDialog(Activity activity) {
		String un = getLoginUserName(activity);
		
		// Only the user name is checked, and both null and empty fail.
		if (un == null || un.length() == 0)
			throw new IllegalStateException("login before query.");

		Bundle params = new Bundle();
		params.putString("gid", gid);
		params.putString("cid", cid);
		params.putString("loginId", un);

		// nonavi is already in the action URL, so the params are appended after "&".
		openSdkDialog(activity, getSdkServerUrl() + "/UC.htm?action=payRecord&nonavi=1", params);
	}

	/**
	 * 消费记录，需先登录
	 * 
	 * @param activity
	 */
	public void openConsumeLogDialog(Activity activity) {
		String un = getLoginUserName(activity);
		if (un == null || un.length() == 0)
			throw new IllegalStateException("login before query.");

		Bundle params = new Bundle();
		params.putString("gid", gid);
		params.putString("cid", cid);
		params.putString("loginId", un);

		openSdkDialog(activity, getSdkServerUrl() + "/UC.htm?action=consumeRecord&nonavi=1", params);
	}

	/**
	 * 充值对话框, 参数由应用自行设定
	 * 
	 * @param activity
	 * @param amount
	 *            充值金额
	 * @param product
	 *            商品
	 * @param extra
	 *            额外信息
	 * @param cooOrderSerial
	 *            作为 zone 参数发送
	 * @param payInfo
	 *            应用向后端发送的支付请求信息，可以为空
	 */
	public void openPaymentDialog(Activity activity, String amount, String product, String extra, String cooOrderSerial, Map<String, String> payInfo) {
		String un = getLoginUserName(activity);
		String uid = getLoginUserId(activity);
		String token = getLoginToken(activity);
		// Same login precondition as the forum, checked before any parameter is built.
		if (un.length() == 0 || uid.length() == 0 || token.length()==0){
			throw new IllegalStateException("login before payment.");
		}
		
		Bundle params = new Bundle();
		params.putString("gid", gid);
		params.putString("cid", cid);
		params.putString("os", SDKHelper.getOsAndVersion());
		params.putString("un", un);
		params.putString("uid", uid);
		params.putString("token", token);
		params.putString("amount", amount);
		params.putString("product", product);
		params.putString("extra", extra);
		params.putString("zone", cooOrderSerial);
		// payInfo is sent as JSON, and only when the map has entries.
		if (payInfo != null && !payInfo.isEmpty()) {
			params.putString("payInfo", Util.mapToJson(payInfo));
		}
		
		params.putString("region", GcPayment.getInstance().getRegion().toString());
		params.putString("backUrl", "http://bwsdkwebviewclose.cn");
		params.putString("ver1", "6");
        if(Util.VERSION2 != null){
                params.putString("ver2", Util.VERSION2);
        }
		
		openSdkDialog(activity, getSdkServerUrl() + "/pay.htm?action=recharge", params);
	}

	/**
	 * Type 1 picks the success or failure background from succ, type 2 the order background; any
	 * other type keeps the layout's own background.
	 */
	public static void showCloseDialog(final Context context, boolean succ, int type,final boolean needCloseDialog)
	{
		LogUtil.d("showCloseDialog");
		 final AlertDialog dlg = new AlertDialog.Builder(context).create();
		 // The dialog is shown before its window content is replaced, so the custom layout takes
		 // effect over the AlertDialog's own.
		 dlg.show();
		 Window window = dlg.getWindow();
		 window.setContentView(BwR.layout.bw_dialog_charge_end);

		LinearLayout layout = (LinearLayout) window
				.findViewById(BwR.id.bw_dialog_charge_end);
		if (type == CHARGE_SUCC_OR_FAIL) {
			if (succ) {
				layout.setBackgroundResource(BwR.drawable.bw_chargedialog_bg_succ);
			} else {
				layout.setBackgroundResource(BwR.drawable.bw_chargedialog_bg_fail);
			}
		} else if (type == ORDER_SUCC_OR_FAIL) {
			layout.setBackgroundResource(BwR.drawable.bw_chargedialog_bg_order);
		}

		ImageButton imageButton = (ImageButton) window
				.findViewById(BwR.id.bw_btn_dialog_charge_end_ok);
		imageButton.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				// When needCloseDialog is true, context must be an Activity, since it is cast for
				// closePayDialog.
				if(needCloseDialog)
					((GcPayment)GcPayment.getInstance()).closePayDialog((Activity) context);
				dlg.dismiss();
			}
		});
	}
}
