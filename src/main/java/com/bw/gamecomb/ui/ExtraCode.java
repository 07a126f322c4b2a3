/*
 * Holds fixed int result codes; ExitActivity reports GC_SDK_GAMEEXIT_CANCEL or GC_SDK_GAMEEXIT_OK
 * through its exit callback.
 */
package com.bw.gamecomb.ui;

public final class ExtraCode {	
	public final static int GC_SDK_CLOSED = 99999;
	public final static int GC_SDK_GAMECENTER_CLOSE = 90002;
	public final static int GC_SDK_GAMEEXIT_CANCEL = 90001;
	public final static int GC_SDK_GAMEEXIT_OK = 90000;	
	public final static int GC_USERCENTER_LOGOUT = 10028;
	public final static int GC_SWITCH_LOGIN = 10029;
}
