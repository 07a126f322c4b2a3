/*
 * Hosts a notice dialog for the string resource id set earlier through setStringId, and the
 * dialog's OK button finishes this activity; without an id set it closes at once.
 */
package com.bw.gamecomb.ui;

import android.app.Activity;
import android.os.Bundle;

import com.android.debug.hv.BwViewServerUtil;

public class GcInfomationActivity extends Activity{
	private static int stringId = 0;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		BwViewServerUtil.addWindow(this);
		if (stringId == 0) { // recreated in a new process: no notice was asked for
			finish();
			return;
		}
		GameCombInterfaceWindows.showInfomationDialog(this, this.getResources().getString(stringId), this);
	}
	
	public static void setStringId(int stringId){
		GcInfomationActivity.stringId = stringId;
	}

}
