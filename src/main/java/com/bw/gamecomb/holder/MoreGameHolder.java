/*
 * Gives access to the name, icon, description and download button of one game item in the more
 * games list. Each getter looks up its view under the root view the first time it is called and
 * returns the cached reference after that.
 */
package com.bw.gamecomb.holder;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.bw.gamecomb.util.BwR;

public class MoreGameHolder extends BaseHolder {

	private TextView mGameName;
	private ImageView mIcon;
	private TextView mGameDesc;
	private Button mDownloadBtn;

	public MoreGameHolder(View base) {
		super(base);
	}

	// 获取游戏名
	public TextView getmGameName() {
		if (mGameName == null) {
			mGameName = (TextView) mBase.findViewById(BwR.id.game_name);
		}
		return mGameName;
	}

	// 获取游戏icon
	public ImageView getIcon() {
		// The icon is cast to ImageView here, while ExitGameHolder casts the same game_icon id to
		// ImageButton.
		if (mIcon == null) {
			mIcon = (ImageView) mBase.findViewById(BwR.id.game_icon);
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

	// 获取下载按钮
	public Button getDownloadBtn() {
		if (mDownloadBtn == null) {
			// The cast assumes the game_download_btn view in this layout is a Button.
			mDownloadBtn = (Button) mBase.findViewById(BwR.id.game_download_btn);
		}
		return mDownloadBtn;
	}
}
