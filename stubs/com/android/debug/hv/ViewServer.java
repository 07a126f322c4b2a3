/*
 * Stand-in for the view-debugging server com.android.debug.hv.ViewServer (outside code, not part
 * of this SDK). It serves nothing: it only keeps the windows it is given and the focused one.
 */
package com.android.debug.hv;

import android.app.Activity;
import android.content.Context;

import java.util.ArrayList;
import java.util.List;

public class ViewServer {
	private static ViewServer sServer;

	final List<Activity> windows = new ArrayList<Activity>();
	Activity focusedWindow;

	/**
	 * The context is ignored and nothing is started here, whereas the real get also starts its
	 * socket server.
	 */
	public static ViewServer get(Context context) {
		if (sServer == null) {
			sServer = new ViewServer();
		}
		return sServer;
	}

	public void addWindow(Activity activity) {
		windows.add(activity);
	}

	public void setFocusedWindow(Activity activity) {
		focusedWindow = activity;
	}
}
