/*
 * Shows the exit screen and reports the user's choice through a static BwExitCallback set with
 * setExitCallback. colseExit and the back key report GC_SDK_GAMEEXIT_CANCEL at once, while
 * confirmExit only marks isExit and finishes, leaving onDestroy to report GC_SDK_GAMEEXIT_OK. Each
 * report clears the callback, so one callback hears at most one result.
 */
package com.bw.gamecomb.ui;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.LinearLayout;

import com.android.debug.hv.BwViewServerUtil;
import com.bw.gamecomb.account.GcAccount;
import com.bw.gamecomb.adapter.ExitGameAdapter;
import com.bw.gamecomb.util.BwR;

public class ExitActivity extends FragmentActivity {
	private GridView mGridView;
	private ExitGameAdapter mAdapter;
	private boolean isExit;
	/**
	 * Static, so it is shared by all instances and outlives the activity; setExitCallback replaces
	 * it.
	 */
	private static BwExitCallback mExitCallback = null;
    public static abstract class BwExitCallback{
       public abstract void onFinish(int ret);
    }
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(BwR.layout.bw_exit_activity);
		BwViewServerUtil.addWindow(this);
		LinearLayout layout = (LinearLayout) findViewById(BwR.id.exit_activity_layout);
		// The two GcAccount values become the layout's width and height.
		layout.setLayoutParams(new FrameLayout.LayoutParams(GcAccount
				.getInstance().getww(), GcAccount.getInstance().getwwd()));
		mGridView = (GridView) findViewById(BwR.id.exit_gridview);
		mAdapter = new ExitGameAdapter(this);
		mGridView.setAdapter(mAdapter);
		mAdapter.reloadNotificationList();
		isExit = false;
	}

	public void colseExit(View view) {
		this.finish();
		this.overridePendingTransition(0, 0);
		isExit = false;
		// 发消息
        if(mExitCallback != null){
           mExitCallback.onFinish(ExtraCode.GC_SDK_GAMEEXIT_CANCEL);
        }
        mExitCallback = null;
	}

	public void confirmExit(View view) {
		this.finish();
		this.overridePendingTransition(0, 0);
		// No callback here: the OK result is sent from onDestroy once the finish completes.
		isExit = true;
	}

    public static void setExitCallback(BwExitCallback exitCallback) {
    	mExitCallback = exitCallback;
	}
	/**
	 * 监听Back键按下事件：按下时视为取消退出并回调。
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		switch (keyCode) {
		case KeyEvent.KEYCODE_BACK:
			isExit = false;
			//发消息
            if(mExitCallback!=null){
            	mExitCallback.onFinish(ExtraCode.GC_SDK_GAMEEXIT_CANCEL);
            }
            mExitCallback = null;
			break;
		}
		// The back key still goes to the default handling after the cancel report.
		return super.onKeyDown(keyCode, event);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		if(mExitCallback != null && isExit){
			mExitCallback.onFinish(ExtraCode.GC_SDK_GAMEEXIT_OK);
		    mExitCallback = null;
		}
	}
}
