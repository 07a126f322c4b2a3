package com.bw.gamecomb.payment;

import android.app.Activity;
import android.os.Handler;

import com.bw.gamecomb.account.GcAccount;
import com.bw.gamecomb.util.BwR;
import com.bw.gamecomb.util.BwRHelper;
import com.bw.gamecomb.floatsystem.MyWindowManager;
import com.bw.gamecomb.ui.ExitActivity;
import com.bw.gamecomb.ui.GameComb;
import com.bw.gamecomb.util.LogUtil;
import com.bw.gamecomb.util.Util;

import java.math.BigDecimal;
import java.util.Map;

/**
 * Payment-side entry point layered on GcAccount. Every method that casts gameComb to GameComb
 * relies on init() having created it.
 */
public final class GcPayment extends GcAccount {

	public static final int GC_FLOAT_TOP = 10001;

	public static final int GC_FLOAT_BOTTOM = 10002;

	public static final int GC_FLOAT_LEFT = 10003;

	public static final int GC_FLOAT_RIGHT = 10004;

	protected GcPayment() {
		super();
	}

	/**
	 * 返回联运接口实例。
	 * 
	 * @see GcAccount#getInstance()
	 */
	public static GcAccount getInstance() {

		// Replaces a null instance, or one that is not a GcPayment such as a plain GcAccount, so
		// callers always get a GcPayment. Any state held by a replaced instance is dropped.
		if (Instance == null || !(Instance instanceof GcPayment)) {
			Instance = new GcPayment();
		}

		return Instance;
	}

	@Override
	public void init(Activity context, Handler handler, String gameID, String channelID, int region, boolean test) {
		// Base setup runs first, then resource lookup. A failure in BwRHelper.init is only
		// printed, and initialisation continues.
		super.init(context, handler, gameID, channelID, region, test);
		try {
			BwRHelper.init(context, BwR.class);
		} catch (Exception e) {
			e.printStackTrace();
		}

		// This is the only place shown that gives gameComb a GameComb, so the casts in the other
		// methods need init() to have run.
		gameComb = new GameComb(gameID, channelID);
	}

	@Override
	public void finishUserCenterActivity(Activity context) {
		super.finishUserCenterActivity(context);
	}

	/**
	 * 开始游戏充值。金额以元为单位传入，转换为分后打开充值界面。
	 * 
	 * @param activity
	 *            和当前用户相关的activity实例
	 * @param money
	 *            充值金额，必须为大于0的数字
	 * @param goodsName
	 *            商品名称，不可为空
	 * @param description
	 *            商品描述
	 * @param payInfo
	 *            附加信息
	 * @param userCustomInfo
	 *            合作方自定义信息，可为<code>null</code>
	 */
	public void startPayment(final Activity activity, final String money, final String goodsName, final String description,
			final String payInfo, Map<String, String> userCustomInfo) {

		// A null handler is taken to mean init() has not been called.
		if (handler == null) {
			throw new IllegalStateException("call init() before any operation.");
		}

		// Validation errors are thrown to the caller. Only failures while opening the dialog are
		// caught below.
		if (activity == null || money == null || goodsName == null || money.length() == 0 || goodsName.length() == 0) {
			throw new IllegalArgumentException("context,amount,product must not be null.");
		}

		// Holds yuan after parsing, and holds fen only after the conversion below.
		BigDecimal amountFen;
		try {
			amountFen = new BigDecimal(money.trim());
		} catch (Exception e) {
			throw new IllegalArgumentException("amount must be number.");
		}

		// Zero and negative amounts are rejected before conversion.
		if (amountFen.signum() <= 0) {
			throw new IllegalArgumentException("amount must greater than zero.");
		}

		try {

			// Converts yuan to fen exactly, then intValue drops any remaining fraction: "12.5" gives
			// "1250", "4.99" gives "499" and "1.234" gives "123".
			amountFen = amountFen.movePointRight(2);
			
			((GameComb) gameComb).openPaymentDialog(activity, String.valueOf(amountFen.intValue()), goodsName, description, payInfo,
					userCustomInfo);

		} catch (Exception e) {
			if (LogUtil.LOG_ENABLE) {
				e.printStackTrace();
			}
			// The user sees an alert and listeners get code -1 with no data. Nothing is thrown
			// from here.
			Util.alert(activity, "开始充值操作失败");
			notifyOperationFails(-1, null);
		}
	}

	/**
	 * 展示充值界面。
	 * 
	 * @param activity
	 *            和当前上下文相关的activity实例
	 */
	public void doPopUpPayment(final Activity activity) {

		((GameComb) gameComb).doPopUpPayment(activity);

	}

	/**
	 * 显示更多游戏列表。
	 * 
	 * @param activity
	 *            和当前上下文相关的activity实例
	 */
	public void doMoreGames(final Activity activity) {

		super.moreGame(activity);

	}

	/**
	 * 退出游戏。弹出游戏退出窗口，提示用户退出游戏，或继续游戏。
	 * 
	 * @param activity
	 *            和当前上下文相关的Activity实例，用于处理界面事务。
	 * @param exitCallback
	 *            游戏退出的回调实例
	 */
	public void doExitPopup(final Activity activity, ExitActivity.BwExitCallback exitCallback) {

		super.exitGame(activity, exitCallback);

	}

	/**
	 * 显示浮游系统接口。
	 * 
	 * @param activity
	 *            和当前上下文相关的activity实例
	 * @param xPercentage
	 *            浮游图标的显示位置参数
	 * @param yPercentage
	 *            浮游图标的显示位置参数
	 */
	public void showTheFloatView(Activity activity, float xPercentage, float yPercentage) {
		MyWindowManager.showTheFloatView(activity, xPercentage, yPercentage);
	}

	/**
	 * 隐藏浮游系统接口。
	 * 
	 * @param activity
	 *            和当前上下文相关的activity实例
	 */
	public void hideTheFloatView(Activity activity) {
		MyWindowManager.hideTheFloatView(activity);
	}

	/**
	 * 重置浮游系统接口。
	 * 
	 * @param activity
	 *            和当前上下文相关的activity实例
	 */
	public void resetFloatView(Activity activity) {
		MyWindowManager.resetFloatView(activity);
	}

	/**
	 * 开启论坛选择界面。
	 * 
	 * @param activity
	 *            和当前上下文相关的activity实例
	 */
	public void openForum(final Activity activity) {
		((GameComb) gameComb).openForumDialog(activity);
	}

	/**
	 * 关闭充值界面。
	 * 
	 * @param activity
	 *            和当前用户相关的activity实例
	 */
	public void closePayDialog(final Activity activity) {
		((GameComb) gameComb).closePayDialog(activity);
	}

	/**
	 * 开始游戏充值，不带合作方自定义信息。
	 * 
	 * @see #startPayment(Activity, String, String, String, String, Map)
	 */
	public void startPayment(Activity activity, String money, String goodsName, String description, String payInfo) {
		// Passes null, which the full overload accepts as no custom info.
		startPayment(activity, money, goodsName, description, payInfo, null);
	}

	/**
	 * 打开游戏中心界面。
	 * 
	 * @param activity
	 *            和当前用户相关的activity实例
	 */
	public void startMemberCenterByFloat(Activity activity) {

		// Unlike doMoreGames and doExitPopup, this checks for init() before delegating.
		if (handler == null) {
			throw new IllegalStateException("call init() before any operation.");
		}

		super.startMemberCenter(activity);

	}

}
