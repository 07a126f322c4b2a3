/*
 * Registers the given activity's window with ViewServer and marks it focused, but only while the
 * static flag ENABLE_ADDWINDOW is set.
 */
package com.android.debug.hv;

import android.app.Activity;

/**
 *  用于查看和调试视图
 *
 */
public class BwViewServerUtil    {
	
	public static boolean ENABLE_ADDWINDOW = false;
	

	public static void addWindow(Activity context) {
		if (ENABLE_ADDWINDOW) {
			ViewServer.get(context)
					.addWindow(context);
			ViewServer.get(context)
					.setFocusedWindow(context);
		}
	}

   
}
