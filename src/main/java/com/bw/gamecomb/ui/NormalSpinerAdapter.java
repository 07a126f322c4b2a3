/*
 * String adapter for the spinner popup that adds no behavior of its own: its constructors and the
 * public setListViewHeight all forward to AbstractSpinerAdapter.
 */
package com.bw.gamecomb.ui;

import android.content.Context;

public class NormalSpinerAdapter extends AbstractSpinerAdapter<String>

{
    public NormalSpinerAdapter(Context context, int listViewHeight)
    {
        super(context, listViewHeight);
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
