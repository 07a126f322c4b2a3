/*
 * Gives access to the type, amount, time and status text views of one charge record row. Each
 * getter finds its view under the root view the first time it is used and returns the cached view
 * after that.
 */
package com.bw.gamecomb.holder;

import android.view.View;
import android.widget.TextView;

import com.bw.gamecomb.util.BwR;

public class GameChargeHolder extends BaseHolder {

	private TextView mBuyStyle;
	private TextView mBuyMoney;
	private TextView mBuyTime;
	private TextView mBuyStatus;

	public GameChargeHolder(View base) {
		super(base);
	}

	public TextView getBuyStyle() {
		if (mBuyStyle == null) {
			mBuyStyle = (TextView) mBase.findViewById(BwR.id.buy_style);
		}
		return mBuyStyle;
	}

	public TextView getBuyMoney() {
		if (mBuyMoney == null) {
			mBuyMoney = (TextView) mBase.findViewById(BwR.id.buy_money);
		}
		return mBuyMoney;
	}

	public TextView getBuyTime() {
		// The time getter reads the view with the buy_date id.
		if (mBuyTime == null) {
			mBuyTime = (TextView) mBase.findViewById(BwR.id.buy_date);
		}
		return mBuyTime;
	}

	public TextView getBuyStatus() {
		if (mBuyStatus == null) {
			mBuyStatus = (TextView) mBase.findViewById(BwR.id.buy_status);
		}
		return mBuyStatus;
	}

}
