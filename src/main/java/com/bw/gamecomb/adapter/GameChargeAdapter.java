/*
 * Shows a list of charge records with style, amount, time and status, and colours the status by
 * whether it reports success. Callers fill the rows by editing the list returned from
 * getGameChargeAbstract, or empty them with clear. Neither of these notifies the view, so the
 * caller must call notifyDataSetChanged afterwards.
 */
package com.bw.gamecomb.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.bw.gamecomb.abstracts.GameChargeAbstract;
import com.bw.gamecomb.holder.GameChargeHolder;
import com.bw.gamecomb.util.BwR;
import com.bw.gamecomb.util.LogUtil;

import java.util.ArrayList;
import java.util.List;

public class GameChargeAdapter extends BaseAdapter {
    private LayoutInflater mInflater;
    private Context mContext;
    
    private List<GameChargeAbstract> mGameChargeAbstracts = new ArrayList<GameChargeAbstract>();

    
    public GameChargeAdapter(Context con){
        this.mInflater = LayoutInflater.from(con);
        this.mContext = con;
    }
    
    @Override
    public int getCount() {
        return mGameChargeAbstracts != null ? mGameChargeAbstracts.size() : 0;
    }

    @Override
    public GameChargeAbstract getItem(int position) {
        return mGameChargeAbstracts.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids equal positions and so shift when rows are added or removed.
        return position;
    }
    
    /**
     * Empties the rows in place, so getCount drops to 0 at once.
     */
    public void clear(){
        mGameChargeAbstracts.clear();
    }
    

    /**
     * Returns the backing list itself, so any add or remove by the caller changes the rows
     * directly.
     */
    public List<GameChargeAbstract> getGameChargeAbstract(){
    	return this.mGameChargeAbstracts;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        
        GameChargeHolder viewHolder;  
        // 如果缓存convertView为空，重新加载布局  
        if (convertView == null) {  
            convertView = mInflater.inflate(BwR.layout.bw_user_charge_item, null);  
            viewHolder = new GameChargeHolder(convertView);  
            // 将viewHolder存储到convertView中  
            convertView.setTag(viewHolder);  
        } else {  
            /**
             * 恢复convertView中原先存储的viewHolder */  
            viewHolder = (GameChargeHolder) convertView.getTag();  
        }  

        
        GameChargeAbstract gameChargeAbstract = getItem(position);
        LogUtil.i("getView getChargeStyle = " + gameChargeAbstract.getChargeStyle());
        viewHolder.getBuyStyle().setText(gameChargeAbstract.getChargeStyle());
        viewHolder.getBuyMoney().setText(gameChargeAbstract.getChargeMoney());
        viewHolder.getBuyTime().setText(gameChargeAbstract.getChargeTime());
        viewHolder.getBuyStatus().setText(gameChargeAbstract.getChargeStatus());
        // This is a substring test: a status of "充值成功" contains "成功" and turns green, while any
        // status without it turns red.
        if(gameChargeAbstract.getChargeStatus().contains("成功")){
        	viewHolder.getBuyStatus().setTextColor(mContext.getResources().getColor(BwR.color.green));
        }else{
        	// The else branch also resets a recycled row that was green for an earlier record.
        	viewHolder.getBuyStatus().setTextColor(mContext.getResources().getColor(BwR.color.red));
        }

        return convertView;
    }
  
    public synchronized void reloadNotificationList() {
       }
}
