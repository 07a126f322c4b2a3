package com.bw.gamecomb.ui;

import android.content.Context;

public class NormalSpinerAdapter extends AbstractSpinerAdapter<String>

{
    public NormalSpinerAdapter(Context context, int resId)
    {
        super(context, resId);
    }

    public NormalSpinerAdapter(Context context)
    {
        super(context);

    }

    public NormalSpinerAdapter(Context context, SpinerPopWindow spinerPopWindow)
    {
        super(context, spinerPopWindow);

    }

    public void setListViewHeight(int height)
    {
        super.setListViewHeight(height);
    }
    
    

}
