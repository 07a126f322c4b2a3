/*
 * Shows a list of consumption records, each with a consume style, a time and a game name. Rows are
 * appended one at a time through addConsumeAbstract and removed all at once through clear. Both
 * change the list in place and leave notifying the view to the caller. getView reuses rows through
 * GameConsumeHolder and logs the item and holder before binding.
 */
package com.bw.gamecomb.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.bw.gamecomb.abstracts.GameConsumeAbstract;
import com.bw.gamecomb.holder.GameConsumeHolder;
import com.bw.gamecomb.util.BwR;
import com.bw.gamecomb.util.LogUtil;

import java.util.ArrayList;
import java.util.List;

public class GameConsumeAdapter extends BaseAdapter {
    private LayoutInflater mInflater;
    private Context mCon;
    
    /**
     * Kept in insertion order: the first record added becomes row 0.
     */
    private List<GameConsumeAbstract> mGameConsumeAbstracts = new ArrayList<GameConsumeAbstract>();

    
    public GameConsumeAdapter(Context con){
        this.mCon = con;
        mInflater = LayoutInflater.from(con);
    }
    
    @Override
    public int getCount() {
        return mGameConsumeAbstracts != null ? mGameConsumeAbstracts.size() : 0;
    }

    @Override
    public GameConsumeAbstract getItem(int position) {
        // ArrayList.get throws if position is not below getCount.
        return mGameConsumeAbstracts.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }
    
    public void clear(){
    	mGameConsumeAbstracts.clear();
    }

	/**
	 * Appends at the end, so records show in the order they were added; duplicates stay as
	 * separate rows.
	 */
	public void addConsumeAbstract(GameConsumeAbstract gameConsumeAbstract){
		mGameConsumeAbstracts.add(gameConsumeAbstract);
	}
	
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        
        GameConsumeHolder viewHolder;  
        // 如果缓存convertView为空，重新加载布局  
        if (convertView == null) {  
            convertView = mInflater.inflate(BwR.layout.bw_user_buy_item, null);  
            viewHolder = new GameConsumeHolder(convertView);  
            // 将viewHolder存储到convertView中  
            convertView.setTag(viewHolder);
            
        } else {  
            /**
             * 恢复convertView中原先存储的viewHolder */  
            viewHolder = (GameConsumeHolder) convertView.getTag();  
        }
        
        final GameConsumeAbstract gameConsumeAbstract = getItem(position);
        // These four logs run for every row bound, so they repeat on each scroll.
        LogUtil.i("gameConsumeAbstract = " + gameConsumeAbstract);
        LogUtil.i("gameConsumeAbstract.getConsumeStyle() = " + gameConsumeAbstract.getConsumeStyle());
        LogUtil.i("viewHolder = " + viewHolder);
        LogUtil.i("viewHolder.getmConsumeStyle() = " + viewHolder.getmConsumeStyle());
        viewHolder.getmConsumeStyle().setText(gameConsumeAbstract.getConsumeStyle());
        viewHolder.getConsumeTime().setText(gameConsumeAbstract.getConsumeTime());
        viewHolder.getGameName().setText(gameConsumeAbstract.getConsumeGameName());
       
        return convertView;
    }
  
    public synchronized void reloadNotificationList() {
       }
}
