/*
 * Shows and hides two overlay views as system-alert windows: a small floating ball and a larger
 * panel, each kept as a single static instance with its own layout params. showTheFloatView
 * records the docking side and offset, measures the display, and sizes the ball, function buttons
 * and panel from the shorter screen side. It then starts FloatWindowService, while the create and
 * remove methods add or drop views through one cached WindowManager. The ball's params are built
 * once and reused until hideTheFloatView or resetFloatView clears them, so a new position only
 * applies after one of those calls. The forwarding methods dereference the current instances and
 * need the matching window to exist.
 */
package com.bw.gamecomb.floatsystem;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.util.Log;
import android.view.Display;
import android.view.Gravity;
import android.view.WindowManager;
import android.view.WindowManager.LayoutParams;

import com.bw.gamecomb.account.GcAccount;
import com.bw.gamecomb.payment.GcPayment;
import com.bw.gamecomb.util.BwR;
import com.bw.gamecomb.util.LogUtil;
import com.bw.gamecomb.util.Util;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;

public class MyWindowManager {

	/**
	 * 小悬浮窗View的实例
	 */
	private static FloatWindowSmallView smallWindow;

	/**
	 * 大悬浮窗View的实例
	 */
	private static FloatWindowBigView bigWindow;

	/**
	 * 小悬浮窗View的参数
	 */
	private static LayoutParams smallWindowParams;

	/**
	 * 大悬浮窗View的参数
	 */
	private static LayoutParams bigWindowParams;

	/**
	 * 用于控制在屏幕上添加或移除悬浮窗
	 */
	private static WindowManager mWindowManager;

	/**
	 * 用于获取手机可用内存
	 */
	private static ActivityManager mActivityManager;

	/**
	 * Display size in pixels, stored by showTheFloatView and resetFloatView; createSmallWindow
	 * uses it to place the ball on the right or bottom edge.
	 */
	public static int windowsHeight = 0;
	public static int windowsWidth = 0;

	/**
	 * 小悬浮窗距离边缘位置
	 */
	private static float smallWinLocation;

	/**
	 * 小悬浮窗停靠在哪一边
	 */
	private static float smallWinSide;

	/**
	 * Holds the same cached instance that getWindowManager returns, kept here for the panel.
	 */
	private static WindowManager windowManagerBig;

	/**
	 * Host activity, set only by showTheFloatView after a successful login and returned by
	 * getActivity.
	 */
	public static Activity activity;

	/**
	 * Adds the panel once; while bigWindow exists a call does nothing. The params are built only
	 * the first time, centred on the screen size of that moment: a 1080-pixel-wide screen with
	 * viewWidth 400 gives x = 540 - 200 = 340. bigWindowParams is never cleared here, so later
	 * size changes keep the first centring.
	 */
	public static void createBigWindow(Context context) {

		windowManagerBig = getWindowManager(context);
		int screenWidth = windowManagerBig.getDefaultDisplay().getWidth();
		int screenHeight = windowManagerBig.getDefaultDisplay().getHeight();
		if (bigWindow == null) {
			bigWindow = new FloatWindowBigView(context, false);
			if (bigWindowParams == null) {
				bigWindowParams = new LayoutParams();
				bigWindowParams.x = screenWidth / 2 - FloatWindowBigView.viewWidth / 2;
				bigWindowParams.y = screenHeight / 2 - FloatWindowBigView.viewHeight / 2;
				bigWindowParams.type = LayoutParams.TYPE_SYSTEM_ALERT;
				bigWindowParams.format = PixelFormat.RGBA_8888;
				// NOT_TOUCH_MODAL lets touches outside the panel reach the app below, and
				// WATCH_OUTSIDE_TOUCH still reports them to the panel.
				bigWindowParams.flags = LayoutParams.FLAG_NOT_TOUCH_MODAL | LayoutParams.FLAG_WATCH_OUTSIDE_TOUCH;
				bigWindowParams.gravity = Gravity.LEFT | Gravity.TOP;
				bigWindowParams.width = FloatWindowBigView.viewWidth;
				bigWindowParams.height = FloatWindowBigView.viewHeight;
			}
			bigWindow.setParams(bigWindowParams);
			windowManagerBig.addView(bigWindow, bigWindowParams);
		}
	}

	/**
	 * 创建悬浮球
	 * 
	 * @param context
	 */
	public static void createSmallWindow(Context context) {

		// Adds the ball once as a square of btnDiameter pixels. If smallWinSide matches none of
		// the four edge constants, x and y stay at 0 (top-left).
		WindowManager windowManager = getWindowManager(context);
		Rect outRect = new Rect();
		windowManager.getDefaultDisplay().getWidth();
		windowManager.getDefaultDisplay().getHeight();
		if (smallWindow == null) {
			smallWindow = new FloatWindowSmallView(context);
			if (smallWindowParams == null) {
				smallWindowParams = new LayoutParams();
				smallWindowParams.type = LayoutParams.TYPE_SYSTEM_ALERT;
				smallWindowParams.format = PixelFormat.RGBA_8888;
				// NOT_FOCUSABLE leaves key and input-method focus with the app underneath.
				smallWindowParams.flags = LayoutParams.FLAG_ALT_FOCUSABLE_IM | LayoutParams.FLAG_NOT_FOCUSABLE;
				smallWindowParams.gravity = Gravity.LEFT | Gravity.TOP;
				smallWindowParams.width = FloatWindowSmallView.btnDiameter;
				smallWindowParams.height = FloatWindowSmallView.btnDiameter;
				// 10003：左边，10004：右边，10001：上边，10002：下边
				if (smallWinSide == GcPayment.GC_FLOAT_LEFT) {
					smallWindowParams.x = 3;
					smallWindowParams.y = (int) smallWinLocation;
				} else if (smallWinSide == GcPayment.GC_FLOAT_RIGHT) {
					smallWindowParams.x = windowsWidth;
					smallWindowParams.y = (int) smallWinLocation;
				} else if (smallWinSide == GcPayment.GC_FLOAT_TOP) {
					smallWindowParams.x = (int) smallWinLocation;
					smallWindowParams.y = 0;
				} else if (smallWinSide == GcPayment.GC_FLOAT_BOTTOM) {
					smallWindowParams.x = (int) smallWinLocation;
					smallWindowParams.y = windowsHeight;
				}
			}

			smallWindow.setParams(smallWindowParams);
			windowManager.addView(smallWindow, smallWindowParams);
		}
	}

	public static Activity getActivity() {
		return activity;
	}

	/**
	 * 获取ActivityManager的实例
	 * 
	 * @param context
	 * @return
	 */
	private static ActivityManager getActivityManager(Context context) {
		if (mActivityManager == null) {
			mActivityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
		}
		return mActivityManager;
	}

	/**
	 * 获取当前悬浮窗的显示状态
	 * 
	 * @return
	 */
	public static boolean isWindowShowing() {
		return smallWindow != null || bigWindow != null;
	}

	/**
	 * 获取WindowManager的实例
	 * 
	 * @param context
	 * @return
	 */
	private static WindowManager getWindowManager(Context context) {
		// Cached lazily from the first context passed in; later contexts are ignored.
		if (mWindowManager == null) {
			mWindowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
		}
		return mWindowManager;
	}

	/**
	 * 将悬浮窗移除屏幕
	 * 
	 * @param context
	 */
	public static void removeBigWindow(Context context) {
		// The null check makes a second call a no-op. Removal also re-allows panel clicks and
		// resets the ball background drawable.
		if (bigWindow != null) {
			FloatWindowBigView.allowClick = true;
			getWindowManager(context).removeView(bigWindow);
			bigWindow = null;
			FloatWindowSmallView.btnBackgroundId = BwR.drawable.bw_btn_gcmain_tm;
		}
	}

	/**
	 * 移除小悬浮窗
	 * 
	 * @param context
	 */
	public static void removeSmallWindow(Context context) {
		if (smallWindow != null) {
			getWindowManager(context).removeView(smallWindow);
			// The view is recycled after it leaves the window and before the reference is dropped.
			smallWindow.recycle();
			smallWindow = null;
		}
	}

	/**
	 * 显示大悬浮窗的按钮
	 */
	public static void showBigViewButton(boolean otherClick, int selected) {
		// bigWindow must already exist; this and the following forwarders do not check for null.
		bigWindow.showButton(otherClick, selected);
	}

	/**
	 * 收起大悬浮窗
	 */
	public static void outsideRemoveBig() {
		smallWindow.hideBigView();
	}

	/**
	 * @return 小悬浮窗的半径
	 */
	public static int getSmallViewRadius() {
		return smallWindow.getViewRadius();
	}

	/**
	 * 将大悬浮窗的按钮移到指定的位置
	 * 
	 * @param x
	 * @param y
	 */
	public static void moveBigViewButton(final int x, final int y) {
		bigWindow.updateViewPosition(x, y);

	}

	public static void hideTheFloatView(Activity activity) {
		MyWindowManager.removeBigWindow(activity);
		MyWindowManager.removeSmallWindow(activity);
		// Clearing the params makes the next createSmallWindow rebuild the position from the
		// stored side and offset.
		smallWindowParams = null;
		FloatWindowService.close();
	}

	/**
	 * Re-reads the display size, for example after a rotation, and tears both windows down. It
	 * then resets the ball location for the stored side and starts the service again.
	 */
	public static void resetFloatView(Activity activity) {
		Display display = activity.getWindowManager().getDefaultDisplay();
		windowsHeight = display.getHeight();
		windowsWidth = display.getWidth();
		MyWindowManager.removeBigWindow(activity);
		MyWindowManager.removeSmallWindow(activity);
		smallWindowParams = null;
		FloatWindowSmallView.resetLocation(smallWinSide);

		activity.startService(new Intent(activity, FloatWindowService.class));

	}

	public static void showTheFloatView(Activity context, float side, float location) {

		smallWinSide = side;
		smallWinLocation = location;

		// Runs only when login_success equals 1, and stores "0" under GC_LOGIN_SUCCESS.
		if (1 == GcAccount.login_success) {
			Util.setProperty(context, "GC_LOGIN_SUCCESS", "0");
			Display display = context.getWindowManager().getDefaultDisplay();
			final WindowManager.LayoutParams attrs = context.getWindow().getAttributes();
			// A fullscreen activity has no status bar.
			if ((attrs.flags & WindowManager.LayoutParams.FLAG_FULLSCREEN) == WindowManager.LayoutParams.FLAG_FULLSCREEN) {
				FloatWindowSmallView.setHasStatusBar(false);
			} else {
				FloatWindowSmallView.setHasStatusBar(true);
			}
			MyWindowManager.activity = context;
			windowsHeight = display.getHeight();
			windowsWidth = display.getWidth();
			int shorterSide;
			if (windowsHeight > windowsWidth) {
				shorterSide = windowsWidth;
			} else {
				shorterSide = windowsHeight;
			}

			// Integer division: a shorter side of 720 gives a ball of 102, function buttons of 72,
			// and a panel of 72 * 5 / 2 + 102 = 282.
			FloatWindowSmallView.setBigBtnDiameter(shorterSide / 7); // 小悬浮球大小
			FloatWindowBigView.setSmallBtnDiameter(shorterSide / 10);// 功能按钮大小
			FloatWindowBigView.setViewSize(FloatWindowBigView.getSmallBtnDiameter() * 5 / 2 // 悬浮面板大小
					+ FloatWindowSmallView.getBigBtnDiameter());

			bigWindow = new FloatWindowBigView(context, true);
			bigWindow = null;
			Log.i("mywindowmanager", "windowsHeight = " + windowsHeight + " windowsWidth = " + windowsWidth);
			FloatWindowSmallView.resetLocation(smallWinSide);
			context.startService(new Intent(context, FloatWindowService.class));

		} else {
			LogUtil.i("请先登录");
		}

	}

	/**
	 * 小button停靠边缘半隐藏状态
	 */
	public static void smallViewBackToDim() {
		smallWindow.backToDim();
	}

	/**
	 * 用于获取手机可用内存
	 * 
	 * @param context
	 * @return
	 */
	private static long getAvailableMemory(Context context) {
		ActivityManager.MemoryInfo memoryInfo = new ActivityManager.MemoryInfo();
		getActivityManager(context).getMemoryInfo(memoryInfo);
		return memoryInfo.availMem;
	}

	/**
	 * 获取当前内存使用百分比，返回数据以字符串格式表示
	 * 
	 * @param context
	 * @return
	 */
	public static String getUsedPercentValue(Context context) {
		try {
			// Only the first line is read; its digits after "MemTotal:" are the total in kB.
			BufferedReader br = new BufferedReader(new FileReader("/proc/meminfo"), 2048);
			String memoryLine = br.readLine();
			String subMemoryLine = memoryLine.substring(memoryLine.indexOf("MemTotal:"));
			br.close();

			// Strips every non-digit, so "MemTotal: 3882904 kB" becomes 3882904.
			long totalMemorySize = Integer.parseInt(subMemoryLine.replaceAll("\\D+", ""));
			// availMem is in bytes; dividing by 1024 puts it in kB like the total.
			long availableSize = getAvailableMemory(context) / 1024;
			// Used share, truncated: a total of 4000000 with 1000000 available gives 75.
			int percent = (int) ((totalMemorySize - availableSize) / (float) totalMemorySize * 100);
			return percent + "%";
		} catch (IOException e) {
			e.printStackTrace();
		}
		// Returned only when reading /proc/meminfo throws an IOException.
		return "悬浮窗";
	}
}
