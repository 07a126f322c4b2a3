/*
 * Shows a list of other games, filled by MoreGameAdapter, in a layout sized to GcAccount's window
 * width and height. The activity is registered in GcAccount.sActivityMap under MORE_GAME_ACTIVITY
 * while it lives and is removed in onDestroy.
 */
package com.bw.gamecomb.ui;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.android.debug.hv.BwViewServerUtil;
import com.bw.gamecomb.account.GcAccount;
import com.bw.gamecomb.adapter.MoreGameAdapter;
import com.bw.gamecomb.util.BwR;

public class MoreGameActivity extends FragmentActivity
{

    private MoreGameAdapter mAdapter;
    private ListView mListView;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        this.setContentView(BwR.layout.bw_more_game_activity);
        BwViewServerUtil.addWindow(this);
        LinearLayout layout = (LinearLayout) this
                .findViewById(BwR.id.more_game_activity_layout);

        layout.setLayoutParams(new FrameLayout.LayoutParams(GcAccount.getInstance().getww(),GcAccount.getInstance().getwh()));
        mListView = (ListView) this.findViewById(BwR.id.more_game_listview);
        mAdapter = new MoreGameAdapter(this);
        mListView.setAdapter(mAdapter);
        
        mAdapter.reloadNotificationList();
        
        // The map holds this activity until onDestroy removes the entry.
        GcAccount.sActivityMap.put(GcAccount.MORE_GAME_ACTIVITY, this);
    }

    @Override
    protected void onDestroy()
    {
        super.onDestroy();
        GcAccount.sActivityMap
                .remove(Integer.valueOf(GcAccount.MORE_GAME_ACTIVITY));
    }

    /**
     * Takes a View, so a layout onClick attribute can call it; overridePendingTransition(0, 0)
     * after finish drops the exit animation.
     */
    public void closeMoreGame(View view)
    {
        finish();
        this.overridePendingTransition(0, 0);
    }
}
