/*
 * Gives access to the name, icon and description widgets of one game item in the exit screen. Each
 * getter calls findViewById on the root view the first time it is used and keeps the result for
 * later calls.
 */
package com.bw.gamecomb.holder;

import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import com.bw.gamecomb.util.BwR;

public class ExitGameHolder extends BaseHolder {

	private TextView mGameName;
	private ImageButton mIcon;
	private TextView mGameDesc;

	public ExitGameHolder(View base) {
		super(base);
		
	}
	
	// 获取游戏名
	public TextView getmGameName() {
		// A null field triggers the lookup, so if the id is missing the search repeats on every
		// call.
		if (mGameName == null) {
			mGameName = (TextView) mBase.findViewById(BwR.id.game_name);
		}
		return mGameName;
	}
	
	// 获取游戏icon
	public ImageButton getIcon() {
		if (mIcon == null) {
			mIcon = (ImageButton) mBase.findViewById(BwR.id.game_icon);
		}
		return mIcon;
	}

	// 获取游戏项目描述
	public TextView getGameDesc() {
		if (mGameDesc == null) {
			mGameDesc = (TextView) mBase.findViewById(BwR.id.game_desc);
		}
		return mGameDesc;
	}

	
}
