/*
 * Signs in through PartnerSignIn for the given partner id and reports its code, with a fixed
 * message, to the notifier within the same call. The list of supported partners is handed out as a
 * copy, so callers cannot change the shared array.
 */
package com.bw.gamecomb.login;

import android.app.Activity;

import com.bw.gamecomb.stubs.PartnerSignIn;

import org.json.JSONObject;

/**
 * 合作方账号登录。结果：0 成功，91 失败，92 用户取消。
 */
public class ExternalLogin {

	public interface LoginResultNotifier {
		void notifyResult(String pid, int result, String msg);
	}

	public static String[] getPartnerSupported() {
		return PartnerSignIn.PARTNERS.clone();
	}

	public void doLoginOnUiThread(Activity activity, JSONObject content, String pid, LoginResultNotifier notifier) {
		int result = PartnerSignIn.signIn(pid);
		notifier.notifyResult(pid, result, result == 0 ? "登录成功" : result == 92 ? "用户取消" : "登录失败");
	}
}
