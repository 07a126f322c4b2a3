/*
 * Supplies rows of other games to offer, each with a name, a description, an icon and a download
 * button. reloadNotificationList empties the rows and runs BwMoreGamesTask with account fields
 * from GcAccount. Its onFinished callback converts each GameInfo into a MoreGameAbstract, swaps
 * the new list into mMoreGameAbstracts and notifies the view. getView binds rows through
 * MoreGameHolder and loads icons with the Volley ImageLoader. The download button opens the game's
 * link.
 */
package com.bw.gamecomb.adapter;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.bw.gamecomb.abstracts.MoreGameAbstract;
import com.bw.gamecomb.account.GcAccount;
import com.bw.gamecomb.holder.MoreGameHolder;
import com.bw.gamecomb.task.BwMoreGamesTask;
import com.bw.gamecomb.util.BwR;
import com.bw.gamecomb.util.GameInfo;
import com.bw.gamecomb.util.ImageListenerFactory;
import com.bw.gamecomb.util.LogUtil;
import com.bw.gamecomb.util.MyVolley;

import java.util.ArrayList;
import java.util.List;

public class MoreGameAdapter extends BaseAdapter{
    private LayoutInflater mInflater;
    private Context mCon;
    /**
     * Read by getCount, getItem and getView; onFinished replaces it with a new list rather than
     * filling it.
     */
    private List<MoreGameAbstract> mMoreGameAbstracts = new ArrayList<MoreGameAbstract>();

    
    public MoreGameAdapter(Context con){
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
        // Ids are positions, so they do not follow a game across reloads.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        
        MoreGameHolder viewHolder;  
        // 如果缓存convertView为空，重新加载布局  
        if (convertView == null) {  
            convertView = mInflater.inflate(BwR.layout.bw_more_game_item, null);  
            viewHolder = new MoreGameHolder(convertView);  
            // 将viewHolder存储到convertView中  
            convertView.setTag(viewHolder);  
        } else {  
            /**
             * 恢复convertView中原先存储的viewHolder */  
            viewHolder = (MoreGameHolder) convertView.getTag();  
        }
        
        // Declared final so the button's listener captures this row's game.
        final MoreGameAbstract moreGameAbstract = getItem(position);
        viewHolder.getmGameName().setText(moreGameAbstract.getGameName());
        viewHolder.getGameDesc().setText(moreGameAbstract.getGameDesc());
        
        // ImageGetter
        viewHolder.getIcon().setTag(moreGameAbstract.getIcon());
        // The launcher drawable is used both as the placeholder and when loading fails.
        MyVolley.getImageLoader().get(moreGameAbstract.getIcon(),
                ImageListenerFactory.getImageListener(viewHolder.getIcon(), 
                BwR.drawable.ic_launcher, 
                BwR.drawable.ic_launcher));
        
        // Set on every bind, so a recycled row's button opens the link of the game it shows now.
        viewHolder.getDownloadBtn().setOnClickListener(new View.OnClickListener() {
            
            @Override
            public void onClick(View view) {
                Intent dlIntent = new Intent(Intent.ACTION_VIEW);  
                // ACTION_VIEW with the parsed download URL lets the system pick an app to handle
                // the link.
                dlIntent.setData(Uri.parse(moreGameAbstract.getDownloadUrl()));
                mCon.startActivity(dlIntent);
            }
        });

        return convertView;
    }
  
    /**
     * synchronized guards only this call; the callback runs later from the task, outside the lock.
     */
    public synchronized void reloadNotificationList() {
        // The list is emptied and the adapter notified at once; onFinished swaps in the new rows.
        mMoreGameAbstracts.clear();
        notifyDataSetChanged();
        BwMoreGamesTask bwMoreGamesTask = new BwMoreGamesTask(mCon, new BwMoreGamesTask.MoreGamesTaskListener() {
            
            @Override
            public void onFinished(int status, String msg,
                    List<GameInfo> games, String rootPath) {
                
                LogUtil.i("BwMoreGamesTask status = " + status
                        + " msg = " + msg
                        + " games = " + games
                        + " rootPath = " + rootPath);
                
                List<MoreGameAbstract> list = new ArrayList<MoreGameAbstract>();
                // Builds one row per game, in the order the task returned them; an empty games
                // list leaves the view empty.
                for(int i=0;i<games.size();i++){
                    MoreGameAbstract gameAbstract =new MoreGameAbstract();
                    gameAbstract.setGameName(games.get(i).getGameName());
                    gameAbstract.setGameDesc(games.get(i).getIntroduce());
                    // rootPath and the picture name are joined with no separator, so "R/" and
                    // "a.png" give "R/a.png".
                    gameAbstract.setIcon(rootPath + games.get(i).getPictureName());
                    gameAbstract.setDownloadUrl(games.get(i).getDownURL());
                    list.add(gameAbstract);
                }
                mMoreGameAbstracts = list;
                
                notifyDataSetChanged();
                
            }
        });
        // Arguments are gid, cid, user name, user id, user level and token, passed without
        // defaults: an id of 0 is sent as "0" and the name is passed as stored.
        bwMoreGamesTask.execute(GcAccount.getInstance().getGid(),
                GcAccount.getInstance().getCid(),
                GcAccount.getInstance().getGcUserName(),
                String.valueOf(GcAccount.getInstance().getGcUserId()),
                String.valueOf(GcAccount.getInstance().getUserLevel()),
                GcAccount.getInstance().getToken() );
        

       }
}
