/*
 * Holds the root view that subclasses search for their child widgets.
 */
package com.bw.gamecomb.holder;

import android.view.View;

public class BaseHolder {
	protected View mBase;
	
	public BaseHolder(View base) {
		mBase = base;
	}

}
