/*
 * Builds the radial panel from resources looked up by name, and sizes its four buttons from static
 * values that must be set before construction. MyWindowManager drives the panel:
 * updateViewPosition moves and clamps it, and showButton shows the turntable for the dock side and
 * sets the static click gate. A tap on a button runs its GcPayment action once. Any tap, and any
 * touch outside the buttons, asks MyWindowManager to close the panel.
 */
package com.bw.gamecomb.floatsystem;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;

import com.bw.gamecomb.payment.GcPayment;

/**
 * 悬浮面板（布局 bw_float_window_big）：围绕悬浮球的转盘和四个按钮：充值、论坛、更多游戏、用户中心。
 * 点在按钮以外（面板内或面板外）都收起面板。
 */
public class FloatWindowBigView extends FrameLayout implements View.OnClickListener {

	/**
	 * 面板的宽高
	 */
	public static int viewWidth;
	public static int viewHeight;

	/**
	 * 按钮是否接受点击；一次展开只处理一次点击，收起面板时恢复
	 */
	public static boolean allowClick = true;

	/**
	 * 功能按钮大小
	 */
	private static int smallBtnDiameter;

	/**
	 * 转盘图片，按停靠的边（10001 上，10002 下，10003 左，10004 右）的顺序
	 */
	private static final String[] TURNTABLES = { "image_zhuanpan_top", "image_zhuanpan_bottom", "image_zhuanpan_left",
			"image_zhuanpan_right" };

	/**
	 * Filled by the constructor in TURNTABLES order, so index i always refers to the view named by
	 * TURNTABLES[i].
	 */
	private final View[] turntables = new View[TURNTABLES.length];

	private View chongzhi, luntan, gengduoyouxi, yonghuzhongxin;

	private WindowManager windowManager;

	/**
	 * Must be set through setParams before updateViewPosition, which writes x and y into this
	 * object and hands it back to the window manager.
	 */
	private WindowManager.LayoutParams mParams;

	/**
	 * @param init
	 *            true：showTheFloatView 在重新显示前构建并随即丢弃，只恢复按钮的点击，不生成面板
	 */
	public FloatWindowBigView(Context context, boolean init) {
		super(context);
		// In this mode only the static allowClick reset takes effect. The window manager,
		// turntables and buttons stay null, and showButton and updateViewPosition need them.
		if (init) {
			allowClick = true;
			return;
		}
		windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
		// getIdentifier returns 0 when a name is missing, so the layout and every id must exist
		// under these exact names in the host package.
		LayoutInflater.from(context).inflate(id("bw_float_window_big", "layout"), this);
		for (int i = 0; i < TURNTABLES.length; i++) {
			turntables[i] = findViewById(id(TURNTABLES[i], "id"));
		}
		// button() reads smallBtnDiameter now, so setSmallBtnDiameter must be called before the
		// panel is built.
		chongzhi = button("button_chongzhi");
		luntan = button("button_luntan");
		gengduoyouxi = button("button_gengduoyouxi");
		yonghuzhongxin = button("button_yonghuzhongxin");
	}

	public static void setSmallBtnDiameter(int diameter) {
		smallBtnDiameter = diameter;
	}

	public static int getSmallBtnDiameter() {
		return smallBtnDiameter;
	}

	/**
	 * The panel is square. updateViewPosition uses these values to clamp it, and
	 * FloatWindowSmallView uses them to centre it on the ball.
	 */
	public static void setViewSize(int size) {
		viewWidth = size;
		viewHeight = size;
	}

	public void setParams(WindowManager.LayoutParams params) {
		mParams = params;
	}

	/**
	 * 显示停靠边 selected 的转盘；otherClick 为 true 时（另一次点击尚在处理）按钮不接受点击
	 */
	public void showButton(boolean otherClick, int selected) {
		// Every call resets the shared flag, so reopening the panel re-enables clicks unless
		// another click is still being handled.
		allowClick = !otherClick;
		for (int i = 0; i < turntables.length; i++) {
			// Only the turntable whose index equals selected minus GC_FLOAT_TOP stays visible. A
			// selected value outside the four sides hides all of them.
			turntables[i].setVisibility(i == selected - GcPayment.GC_FLOAT_TOP ? VISIBLE : GONE);
		}
	}

	/**
	 * 把面板左上角移到 (x, y)，不超出屏幕
	 */
	public void updateViewPosition(int x, int y) {
		// Clamps to the range 0 to screen size minus panel size. For example, with width 1080 and
		// panel 400, x -50 gives 0 and x 900 gives 680. If the panel is wider than the screen, the
		// upper bound is negative and max gives 0.
		mParams.x = Math.max(0, Math.min(x, MyWindowManager.windowsWidth - viewWidth));
		mParams.y = Math.max(0, Math.min(y, MyWindowManager.windowsHeight - viewHeight));
		windowManager.updateViewLayout(this, mParams);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// Touches on the buttons are consumed by their click listeners, so this sees only touches
		// on the rest of the panel or outside it. Lifting the finger there closes the panel.
		if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_OUTSIDE) {
			MyWindowManager.outsideRemoveBig();
		}
		// Returning true keeps the whole gesture, so the ACTION_UP that closes the panel is
		// delivered here.
		return true;
	}

	@Override
	public void onClick(View v) {
		// The flag is static and is cleared before the action runs. Any further tap is dropped
		// until showButton or the init constructor sets it again.
		if (!allowClick) {
			return;
		}
		allowClick = false;
		Activity activity = MyWindowManager.getActivity();
		// The cast requires getInstance to return a GcPayment.
		GcPayment payment = (GcPayment) GcPayment.getInstance();
		if (v == chongzhi) {
			payment.doPopUpPayment(activity);
		} else if (v == luntan) {
			payment.openForum(activity);
		} else if (v == gengduoyouxi) {
			payment.doMoreGames(activity);
		} else if (v == yonghuzhongxin) {
			payment.startMemberCenterByFloat(activity);
		}
		// Runs for every click, including one on a view that matches no button, so the panel
		// always closes after a tap.
		MyWindowManager.outsideRemoveBig();
	}

	private View button(String name) {
		View button = findViewById(id(name, "id"));
		// Overrides the XML size with the shared diameter before the first layout pass.
		button.getLayoutParams().width = smallBtnDiameter;
		button.getLayoutParams().height = smallBtnDiameter;
		button.setOnClickListener(this);
		return button;
	}

	private int id(String name, String type) {
		// Resolves against the context's own package, so names are looked up in the app that hosts
		// this view.
		return getContext().getResources().getIdentifier(name, type, getContext().getPackageName());
	}
}
