/*
 * Gives access to the consume type, time and game name text views of one consume record row. Each
 * view is found under the root view once and cached in its field for later calls.
 */
package com.bw.gamecomb.holder;

import android.view.View;
import android.widget.TextView;

import com.bw.gamecomb.util.BwR;

public class GameConsumeHolder extends BaseHolder {

	private TextView mConsumeStyle;
	private TextView mConsumeTime;
	private TextView mGameName;

	public GameConsumeHolder(View base) {
		super(base);
	}

	// 获取消费类型
	public TextView getmConsumeStyle() {
		// All three lookups use ids with the charge_ prefix, not consume_ ones.
		if (mConsumeStyle == null) {
			mConsumeStyle = (TextView) mBase.findViewById(BwR.id.charge_style);
		}
		return mConsumeStyle;
	}

	// 获取消费时间
	public TextView getConsumeTime() {
		if (mConsumeTime == null) {
			mConsumeTime = (TextView) mBase.findViewById(BwR.id.charge_date);
		}
		return mConsumeTime;
	}

	// 获取游戏名称
	public TextView getGameName() {
		if (mGameName == null) {
			mGameName = (TextView) mBase.findViewById(BwR.id.charge_game_name);
		}
		return mGameName;
	}
}
