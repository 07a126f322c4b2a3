/*
 * Draws the floating ball, drags its window with the finger, and uses the system touch slop to
 * tell a tap from a drag. A tap goes through performClick to onClick, which toggles the panel
 * through MyWindowManager. The bright background id doubles as the "panel open" flag. An opened
 * panel is centred on the ball and shows the turntable of the current dock side. A finished drag
 * snaps the ball to the nearer left or right edge and records that side in a static field, which
 * resetLocation also sets.
 */
package com.bw.gamecomb.floatsystem;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.WindowManager;

import com.bw.gamecomb.payment.GcPayment;
import com.bw.gamecomb.util.BwR;

/**
 * 悬浮球：点击展开/收起悬浮面板，拖动后停靠到最近的左右边缘。
 */
public class FloatWindowSmallView extends View implements View.OnClickListener {

	/**
	 * 悬浮球直径
	 */
	public static int btnDiameter;

	/**
	 * 悬浮球静止时的背景，面板展开时为不透明的 bw_btn_gcmain
	 */
	public static int btnBackgroundId = BwR.drawable.bw_btn_gcmain_tm;

	/**
	 * 有状态栏时，触摸的屏幕坐标要减去状态栏高度
	 */
	private static boolean hasStatusBar = true;

	/**
	 * 停靠的边：10001 上，10002 下，10003 左，10004 右
	 */
	private static float side;

	private final WindowManager windowManager;

	/**
	 * Looked up by name once. onClick compares it with btnBackgroundId to tell whether the panel
	 * is open.
	 */
	private final int brightId;

	private WindowManager.LayoutParams mParams;

	/**
	 * xInView and yInView are the touch point inside the ball at ACTION_DOWN, so the ball keeps
	 * its offset under the finger while dragged. xDown and yDown are the screen start point for
	 * the slop test.
	 */
	private float xInView, yInView, xDown, yDown;

	/**
	 * Once set in a gesture it stays set until the next ACTION_DOWN, so the ball keeps following
	 * the finger even after it comes back inside the slop.
	 */
	private boolean moved;

	public FloatWindowSmallView(Context context) {
		super(context);
		windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
		// btnBackgroundId is static, so a new ball starts with whatever background id was last
		// stored, which is the dim one after resetLocation.
		brightId = context.getResources().getIdentifier("bw_btn_gcmain", "drawable", context.getPackageName());
		setBackgroundResource(btnBackgroundId);
		setOnClickListener(this);
	}

	public static void setBigBtnDiameter(int diameter) {
		btnDiameter = diameter;
	}

	public static int getBigBtnDiameter() {
		return btnDiameter;
	}

	public static void setHasStatusBar(boolean statusBar) {
		hasStatusBar = statusBar;
	}

	/**
	 * 重新显示前调用：记下停靠的边，悬浮球回到静止背景
	 */
	public static void resetLocation(float dockSide) {
		side = dockSide;
		btnBackgroundId = BwR.drawable.bw_btn_gcmain_tm;
	}

	public void setParams(WindowManager.LayoutParams params) {
		mParams = params;
	}

	public int getViewRadius() {
		// Integer division: a diameter of 121 gives 60.
		return btnDiameter / 2;
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		float x = event.getRawX();
		// Both the drag and the slop test use this corrected y, so the start point and later
		// points share one origin.
		float y = event.getRawY() - statusBarHeight();
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			xInView = event.getX();
			yInView = event.getY();
			xDown = x;
			yDown = y;
			moved = false;
			// Every press brightens the ball. After a drag, backToDim restores btnBackgroundId.
			setBackgroundResource(brightId);
			break;
		case MotionEvent.ACTION_MOVE:
			// Read on each move. A wobble inside the slop (for example 5 pixels with slop 8)
			// leaves the window in place, and the gesture still counts as a tap.
			int slop = ViewConfiguration.get(getContext()).getScaledTouchSlop();
			if (moved || Math.abs(x - xDown) > slop || Math.abs(y - yDown) > slop) {
				moved = true;
				// Subtracting the in-view offset places the window so the finger stays over the
				// same spot on the ball.
				mParams.x = (int) (x - xInView);
				mParams.y = (int) (y - yInView);
				windowManager.updateViewLayout(this, mParams);
			}
			break;
		case MotionEvent.ACTION_UP:
			if (!moved) {
				// performClick calls onClick and also reports the click to accessibility services.
				performClick();
				break;
			}
			// 停靠到最近的左右边缘
			boolean left = mParams.x + getViewRadius() < MyWindowManager.windowsWidth / 2;
			// Stored in the static field, so the next panel opened shows this side's turntable.
			side = left ? GcPayment.GC_FLOAT_LEFT : GcPayment.GC_FLOAT_RIGHT;
			mParams.x = left ? 0 : MyWindowManager.windowsWidth - btnDiameter;
			windowManager.updateViewLayout(this, mParams);
			backToDim();
			break;
		}
		return true;
	}

	/**
	 * 点击：面板已展开则收起，否则以悬浮球为中心展开
	 */
	@Override
	public void onClick(View v) {
		// The bright background id is the open flag, so a tap while the panel is open only closes
		// it.
		if (btnBackgroundId == brightId) {
			hideBigView();
			return;
		}
		btnBackgroundId = brightId;
		setBackgroundResource(btnBackgroundId);
		MyWindowManager.createBigWindow(getContext());
		// Centres the square panel on the ball's centre. For example, a ball at (0, 300) with
		// radius 60 and panel size 400 gives (-140, 160).
		int r = MyWindowManager.getSmallViewRadius();
		MyWindowManager.moveBigViewButton(mParams.x + r - FloatWindowBigView.viewWidth / 2,
				mParams.y + r - FloatWindowBigView.viewHeight / 2);
		// false lets the panel accept one click. The float side is truncated to the int side code.
		MyWindowManager.showBigViewButton(false, (int) side);
	}

	/**
	 * 收起面板
	 */
	public void hideBigView() {
		MyWindowManager.removeBigWindow(getContext());
		backToDim();
	}

	/**
	 * 回到静止时的背景
	 */
	public void backToDim() {
		setBackgroundResource(btnBackgroundId);
	}

	/**
	 * 移出屏幕后释放背景和监听
	 */
	public void recycle() {
		// onTouchEvent and onClick dereference mParams, so call this only once the view is no
		// longer in the window manager.
		setOnClickListener(null);
		setBackground(null);
		mParams = null;
	}

	private int statusBarHeight() {
		if (!hasStatusBar) {
			return 0;
		}
		// The platform dimension is looked up by name, and the result is 0 when the id is not
		// found.
		int id = getResources().getIdentifier("status_bar_height", "dimen", "android");
		return id > 0 ? getResources().getDimensionPixelSize(id) : 0;
	}
}
