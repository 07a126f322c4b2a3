/*
 * Supplies the rows of a list or grid of games to offer on exit, each with a name, a description,
 * an icon and a download link. reloadNotificationList empties the rows and runs BwExitGamesTask
 * with account fields from GcAccount. Its onFinished callback turns each GameExitInfo into a
 * MoreGameAbstract, points mMoreGameAbstracts at the new list and notifies the view. getCount,
 * getItem and getView all read that one field, so the list it points to is what the view shows. A
 * tap on a row's icon opens that game's download link.
 */
package com.bw.gamecomb.adapter;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.bw.gamecomb.abstracts.MoreGameAbstract;
import com.bw.gamecomb.account.GcAccount;
import com.bw.gamecomb.holder.ExitGameHolder;
import com.bw.gamecomb.task.BwExitGamesTask;
import com.bw.gamecomb.util.BwR;
import com.bw.gamecomb.util.GameExitInfo;
import com.bw.gamecomb.util.ImageListenerFactory;
import com.bw.gamecomb.util.LogUtil;
import com.bw.gamecomb.util.MyVolley;

import java.util.ArrayList;
import java.util.List;

public class ExitGameAdapter extends BaseAdapter{
    private LayoutInflater mInflater;
    private Context mCon;
    /**
     * Rows shown by the view; onFinished points this field at a new list instead of filling the
     * old one.
     */
    private List<MoreGameAbstract> mMoreGameAbstracts = new ArrayList<MoreGameAbstract>();

    
    public ExitGameAdapter(Context con){
        this.mCon = con;
        mInflater = LayoutInflater.from(con);
    }
    
    @Override
    public int getCount() {
        return mMoreGameAbstracts != null ? mMoreGameAbstracts.size() : 0;
    }

    @Override
    public MoreGameAbstract getItem(int position) {
        return mMoreGameAbstracts.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is just the position, so it does not follow a game across reloads.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        
        ExitGameHolder viewHolder;  
        // 如果缓存convertView为空，重新加载布局  
        if (convertView == null) {  
            convertView = mInflater.inflate(BwR.layout.bw_grid_item, null);  
            viewHolder = new ExitGameHolder(convertView);  
            // 将viewHolder存储到convertView中  
            convertView.setTag(viewHolder);
            
        } else {  
            /**
             * 恢复convertView中原先存储的viewHolder */  
            viewHolder = (ExitGameHolder) convertView.getTag();  
        }
        
        // Declared final so the click listener below can capture this row's game.
        final MoreGameAbstract moreGameAbstract = getItem(position);
        viewHolder.getmGameName().setText(moreGameAbstract.getGameName());
        viewHolder.getGameDesc().setText(moreGameAbstract.getGameDesc());
        
        // ImageGetter
        viewHolder.getIcon().setTag(moreGameAbstract.getIcon());
        // The launcher drawable serves both as the placeholder while loading and as the image when
        // loading fails.
        MyVolley.getImageLoader().get(moreGameAbstract.getIcon(),
                ImageListenerFactory.getImageListener(viewHolder.getIcon(), 
                BwR.drawable.ic_launcher, 
                BwR.drawable.ic_launcher));
        
        // A new listener is set on every bind, so a recycled icon opens the link of the row it
        // shows now.
        viewHolder.getIcon().setOnClickListener(new View.OnClickListener() {
            
            @Override
            public void onClick(View view) {
                Intent dlIntent = new Intent(Intent.ACTION_VIEW);  
                dlIntent.setData(Uri.parse(moreGameAbstract.getDownloadUrl()));
                mCon.startActivity(dlIntent);
            }
        });

        return convertView;
    }
  
    /**
     * synchronized guards only this call on the adapter; onFinished runs later from the task,
     * outside this lock.
     */
    public synchronized void reloadNotificationList() {
        // The list is emptied and the adapter notified at once. onFinished swaps in the new rows.
        mMoreGameAbstracts.clear();
        notifyDataSetChanged();
        BwExitGamesTask bwExitGamesTask = new BwExitGamesTask(mCon, new BwExitGamesTask.ExitGamesTaskListener() {
            
            @Override
            public void onFinished(int status, String msg,
                    List<GameExitInfo> games, String rootPath) {
                
                LogUtil.i("BwMoreGamesTask status = " + status
                        + " msg = " + msg
                        + " games = " + games
                        + " rootPath = " + rootPath);
                
                List<MoreGameAbstract> list = new ArrayList<MoreGameAbstract>();
                for(int i=0;i<games.size();i++){
                    MoreGameAbstract gameAbstract =new MoreGameAbstract();
                    gameAbstract.setGameName(games.get(i).getGameName());
                    gameAbstract.setGameDesc(games.get(i).getIntroduce());
                    // rootPath and the picture name are joined with no separator, so rootPath "R/"
                    // and name "a.png" give the icon "R/a.png".
                    gameAbstract.setIcon(rootPath + games.get(i).getPictureName());
                    gameAbstract.setDownloadUrl(games.get(i).getDownURL());
                    list.add(gameAbstract);
                }
                mMoreGameAbstracts = list;
                
                notifyDataSetChanged();
                
            }
        });
        // Arguments go in the order gid, cid, user name, user id, user level, token. A blank name
        // and an id of 0 or below are sent as "". A level below 0 is sent as "1", so -1 becomes
        // "1" while 0 stays "0".
        bwExitGamesTask.execute(GcAccount.getInstance().getGid(),
                GcAccount.getInstance().getCid(),
                !TextUtils.isEmpty(GcAccount.getInstance().getGcUserName()) ? 
                GcAccount.getInstance().getGcUserName() : "",
                GcAccount.getInstance().getGcUserId() > 0 ? 
                String.valueOf(GcAccount.getInstance().getGcUserId()) : "",
                GcAccount.getInstance().getUserLevel() >= 0 ? 
                String.valueOf(GcAccount.getInstance().getUserLevel()) : "1",
                GcAccount.getInstance().getToken() );
        

       }
}
