/*
 * Shows a drop-down popup on the login screen that lists strings through a NormalSpinerAdapter and
 * reports the tapped row to a registered listener. The constructor runs init, which inflates the
 * popup layout, wires the list and an extra "other account" text view, and casts the Context to
 * GcLoginActivity, so only that activity can build it. refreshData pushes new rows into the
 * adapter. A tap on a row or on the extra view dismisses the popup before acting.
 */
package com.bw.gamecomb.ui;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.bw.gamecomb.util.BwR;
import com.bw.gamecomb.util.LogUtil;

import java.util.List;

public class SpinerPopWindow extends PopupWindow implements AdapterView.OnItemClickListener {
	private Context mContext;
	private ListView mListView;
	private NormalSpinerAdapter mAdapter;
	private AbstractSpinerAdapter.IOnItemSelectListener mItemSelectListener;
	private TextView bw_login_otherusername; //进入登录点其他账号
	private GcLoginActivity mGcLoginActivity; //登录页面
	public SpinerPopWindow(Context context) {
		super(context);
		this.mContext = context;
		init();
	}

	public void setItemListener(AbstractSpinerAdapter.IOnItemSelectListener listener) {
		LogUtil.i("创建监听");
		mItemSelectListener = listener;
	}

	private void init() {
		// The cast throws ClassCastException for any other Context, so the popup can only be
		// created from GcLoginActivity.
		mGcLoginActivity = (GcLoginActivity) mContext;
		View view = LayoutInflater.from(mContext).inflate(BwR.layout.bw_spiner_window_layout, null);
		setContentView(view);
		setWidth(LayoutParams.WRAP_CONTENT);
		setHeight(LayoutParams.WRAP_CONTENT);
		setFocusable(true);             //是否获取焦点 
		setOutsideTouchable(true); //响应外部点击事件
		update();
	  
		// A transparent background drawable lets the focusable, outside-touchable popup close on
		// taps outside it without drawing a visible frame.
		setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

		mListView = (ListView) view.findViewById(BwR.id.listview);
		mAdapter = new NormalSpinerAdapter(mContext,this); // 初始化数据
		mListView.setAdapter(mAdapter);
		mListView.setOnItemClickListener(this);
		LogUtil.i("spinerpopwindow init");
		bw_login_otherusername = (TextView) view.findViewById(BwR.id.bw_login_otherusername);
		bw_login_otherusername.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// Dismissing first keeps the popup from staying on top of the fragment the login
				// activity swaps in next.
				dismiss();
				mGcLoginActivity.replaceNavigationFragment(GcLoginActivity.NORMAL_OBJECT);
			}
		});
	}
	
	public void refreshData(List<String> list, int selIndex) {
		// A null list or a selection index of -1 leaves the adapter's current rows untouched; any
		// other index, even one out of range, goes straight to the adapter.
		if (list != null && selIndex != -1) {
			mAdapter.refreshData(list, selIndex);
			mAdapter.notifyDataSetChanged();
		}
	}
   
	public void setListViewHeight(int height){
		// The same height goes to the adapter's rows and to the extra text view, so both match.
		mAdapter.setListViewHeight(height);
		bw_login_otherusername.setHeight(height);
	}
	public NormalSpinerAdapter getListViewAdapter(){
		return mAdapter!=null?mAdapter:null;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int pos, long id) {
		// The popup is closed before the callback runs; with no listener set, a row click only
		// closes it.
		dismiss();
		if (mItemSelectListener != null) {
			mItemSelectListener.onThisItemClick(pos);
		}
	}
}
