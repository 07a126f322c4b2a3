/*
 * Backs a list of rows, each showing one item's text beside a delete button, and reports a
 * delete-button press by the row's position to an IOnItemSelectListener. refreshData swaps in the
 * item list, getView inflates or recycles a row, labels it with the item's toString text and
 * rewires its button, and the row height comes from listviewHeight.
 */
package com.bw.gamecomb.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.TextView;

import com.bw.gamecomb.util.BwR;
import com.bw.gamecomb.util.LogUtil;

import java.util.ArrayList;
import java.util.List;

public abstract class AbstractSpinerAdapter<T> extends BaseAdapter {

	public static interface IOnItemSelectListener {
		public void onThisItemClick(int pos);
	}

	private LayoutInflater mInflater;
	private List<T> mObjects = new ArrayList<T>();
	private IOnItemSelectListener mItemSelectListener;
	private int listviewHeight;

	public AbstractSpinerAdapter(Context context) {
		mInflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	public AbstractSpinerAdapter(Context context, int listviewHeight) {
		mInflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		this.listviewHeight = listviewHeight;
	}

	private SpinerPopWindow spinerPopWindow;

	public AbstractSpinerAdapter(Context context, SpinerPopWindow spinerPopWindow) {
		mInflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		this.spinerPopWindow = spinerPopWindow;
	}

	public void setItemDeleteListener(IOnItemSelectListener listener) {
		LogUtil.i("创建监听");
		this.mItemSelectListener = listener;
	}

	/**
	 * @param objects
	 *            the objects to set
	 * @param pos
	 *            表示要显示第几个
	 */
	public void refreshData(List<T> objects, int pos) {
		// The list is kept by reference, not copied, so later edits to it change what getCount and
		// getItem return.
		this.mObjects = objects;
		if (pos < 0) {
			pos = 0;
		}
		if (pos >= mObjects.size()) {
			pos = mObjects.size() - 1;
		}
	}

	@Override
	public int getCount() {
		return mObjects.size();
	}

	@Override
	public Object getItem(int pos) {
		// Returns the element's toString text, not the element, which is why getView can cast the
		// result to String; a null element throws here.
		return mObjects.get(pos).toString();
	}

	@Override
	public long getItemId(int pos) {
		return pos;
	}

	@Override
	public View getView(final int pos, View convertView, ViewGroup parent) {
		LogUtil.i("AbstractSpinerAdapter getView " + "pos = " + pos
				+ " convertView = " + convertView);
		ViewHolder viewHolder;
		if (convertView == null) {
			convertView = mInflater.inflate(BwR.layout.bw_spiner_item_layout,
					null);
			AbsListView.LayoutParams lp = new AbsListView.LayoutParams(
					AbsListView.LayoutParams.MATCH_PARENT, listviewHeight);
			// Row height is fixed when the row is first inflated, so a recycled row keeps the
			// height from that time even after setListViewHeight.
			convertView.setLayoutParams(lp);
			viewHolder = new ViewHolder();
			viewHolder.mTextView = (TextView) convertView
					.findViewById(BwR.id.bw_login_textView);
			viewHolder.mButton = (Button) convertView
					.findViewById(BwR.id.bw_login_btn_del);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}

		String item = (String) this.getItem(pos);
		viewHolder.mTextView.setText(item);
		// A new listener is set on each bind so a recycled button reports its current position;
		// the click calls mItemSelectListener directly, so setItemDeleteListener must come first.
		viewHolder.mButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				LogUtil.i("yangbo: listview中删除button点击 pos =" + pos);
				mItemSelectListener.onThisItemClick(pos);
			}
		});
		return convertView;
	}

	public void setListViewHeight(int listViewHeight) {
		this.listviewHeight = listViewHeight;
	}

	public static class ViewHolder {
		public TextView mTextView;
		public Button mButton;
	}
}
