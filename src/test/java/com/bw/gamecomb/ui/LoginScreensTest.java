/*
 * Walks the GcLoginActivity screens that GameCombSDK.startLogin opens, typing into fields and
 * clicking views by id. It checks the callback code and data, the server's accounts, toasts and
 * the fragment being shown. startLogin keeps one SDK per test, makes fresh Results for each login
 * and stores the activity in login, which the helpers then use. Clicks idle the main looper so
 * fragment changes and replies apply before the next step, and screen() returns the fragment now
 * in fragment_container. openFindPassword and backToLoginWith cover the path from the first-login
 * screen to logging in with the new password.
 */
package com.bw.gamecomb.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.bw.gamecomb.SdkTestSupport;
import com.bw.gamecomb.fragment.DialogFragment;
import com.bw.gamecomb.fragment.FastRegisterFragment;
import com.bw.gamecomb.fragment.FindPwdPhoneFragment;
import com.bw.gamecomb.fragment.FindPwdProtectionFragment;
import com.bw.gamecomb.fragment.NormalLoginFragment;
import com.bw.gamecomb.fragment.OtherLoginFragment;
import com.bw.gamecomb.fragment.UpdtePwdFragment;
import com.bw.gamecomb.gc.GameCombSDK;
import com.bw.gamecomb.stubs.SdkServerStub;
import com.bw.gamecomb.util.BwR;
import com.bw.gamecomb.util.BwUserInfo;
import com.bw.gamecomb.util.Util;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The login screens from GameCombSDK.startLogin against the stand-in service. */
@RunWith(RobolectricTestRunner.class)
public class LoginScreensTest extends SdkTestSupport {
	GameCombSDK sdk;
	/**
	 * Replaced on each startLogin, so assertions read the callback of the latest login only.
	 */
	Results cb;
	GcLoginActivity login;

	/** startLogin on an initialised SDK; returns the login screen it opens. */
	GcLoginActivity startLogin() {
		// Tests that prepare saved logins set sdk first; otherwise it is made here once.
		if (sdk == null)
			sdk = initSdk(false);
		cb = new Results();
		sdk.startLogin(game, cb);
		// The activity may start after startLogin returns, so this waits for one to be queued
		// before nextActivity consumes it.
		waitFor(() -> shadowOf(game).peekNextStartedActivity() != null);
		return login = nextActivity(GcLoginActivity.class);
	}

	static void idle() {
		// Runs everything queued on the main looper, including fragment transactions and posted UI
		// work.
		shadowOf(Looper.getMainLooper()).idle();
	}

	Fragment screen() {
		// Idles first so a pending fragment transaction is committed before the container is read.
		idle();
		return login.getSupportFragmentManager().findFragmentById(BwR.id.fragment_container);
	}

	void type(int id, String text) {
		((EditText) login.findViewById(id)).setText(text);
	}

	void click(int id) {
		login.findViewById(id).performClick();
		idle();
	}

	/** First-login screen -> account login -> name and password -> login. */
	void loginByName(String name, String pass) {
		// The login button leads to the account form, whose name and password fields use the same
		// ids as the register form.
		click(BwR.id.first_login_login);
		type(BwR.id.fast_register_username, name);
		type(BwR.id.fast_register_userps, pass);
		click(BwR.id.fast_register_btn);
	}

	@Test
	public void loginByNameReachesGameAndIsReplayedNextStart() throws Exception {
		SdkServerStub.Account a = server.addAccount("player01", "secret01");
		startLogin();
		loginByName("player01", "secret01");
		assertEquals(0, cb.code());
		JSONObject data = new JSONObject(cb.data());
		assertEquals("player01", data.getString("userName"));
		assertEquals(String.valueOf(a.id), data.getString("userId"));
		// The sign must be present and non-empty.
		assertFalse(data.getString("sign").isEmpty());
		assertTrue(login.isFinishing());

		// the stored last login is replayed without the screen
		cb = new Results();
		sdk.startLogin(game, cb);
		// With the last login stored, startLogin answers at once and starts no activity.
		assertEquals(0, cb.code());
		assertEquals("player01", new JSONObject(cb.data()).getString("userName"));
		assertNull(shadowOf(game).getNextStartedActivity());

		// a failed replay (password changed elsewhere) opens the saved-accounts screen instead
		a.password = "changed01";
		startLogin();
		// The failed replay shows OtherLoginFragment with the saved name filled in.
		assertTrue(screen() instanceof OtherLoginFragment);
		assertEquals("player01", ((TextView) login.findViewById(BwR.id.fast_register_username)).getText().toString());
	}

	@Test
	public void leavingLoginBeforeReplyLogsNobodyIn() {
		server.addAccount("player01", "secret01");
		startLogin();
		// a quick registration, then off to the account login before its reply
		login.findViewById(BwR.id.first_login_quick).performClick();
		login.findViewById(BwR.id.first_login_login).performClick();
		login.getSupportFragmentManager().executePendingTransactions();
		// The dialog closing shows the quick-register reply has been handled.
		waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());
		type(BwR.id.fast_register_username, "player01");
		type(BwR.id.fast_register_userps, "secret01");
		login.findViewById(BwR.id.fast_register_btn).performClick();
		// off to the find-password screen before the reply
		login.findViewById(BwR.id.forget_password_text).performClick();
		login.getSupportFragmentManager().executePendingTransactions();
		waitFor(() -> !ShadowDialog.getLatestDialog().isShowing()); // the reply closes the task's spinner
		// Neither the quick registration nor the name login reached the callback.
		assertTrue(cb.calls.isEmpty());
		sdk.openMemberCenter(game, new Results());
		// The member center refuses with the please-login toast, showing no user is held.
		assertEquals(game.getString(BwR.string.bw_text_please_login), ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void guestLoginByNameShowsGuestNotice() {
		// Level 0 marks the account as a guest.
		server.addAccount("guest001", "secret01").level = 0;
		GcInfomationActivity.setStringId(0); // as in a new process
		startLogin();
		loginByName("guest001", "secret01");
		assertEquals(0, cb.code());
		Intent notice = shadowOf(login).getNextStartedActivity();
		// Building the notice activity from its intent shows a dialog with the guest text.
		Robolectric.buildActivity(GcInfomationActivity.class, notice).setup();
		TextView text = (TextView) ShadowDialog.getLatestDialog().findViewById(BwR.id.bw_login_dialog_text);
		assertEquals(login.getString(BwR.string.bw_text_guest_login_dialog), text.getText().toString());
	}

	@Test
	public void wrongPasswordReports16AndStays() {
		server.addAccount("player01", "secret01");
		startLogin();
		loginByName("player01", "wrong001");
		// Code 16 comes with the server's message as a toast, and the activity stays on
		// NormalLoginFragment.
		assertEquals(16, cb.code());
		assertEquals("wrong password", ShadowToast.getTextOfLatestToast());
		assertFalse(login.isFinishing());
		assertTrue(screen() instanceof NormalLoginFragment);
	}

	@Test
	public void closeViewFinishesWithoutCallback() {
		startLogin();
		// The close control is the first ImageButton found in the fragment's view.
		View close = find(screen().getView(), ImageButton.class::isInstance);
		close.performClick();
		idle();
		assertTrue(login.isFinishing());
		// firstloginclose(View) closes without notifying, unlike firstloginclose()
		assertTrue(cb.calls.isEmpty());
	}

	@Test
	public void quickRegistrationLogsInGuestAndShowsNotice() throws Exception {
		startLogin();
		// Quick registration answers code 0 with a generated level 0 account, starts the guest
		// notice and finishes the login activity.
		click(BwR.id.first_login_quick);
		assertEquals(0, cb.code());
		String name = new JSONObject(cb.data()).getString("userName");
		assertEquals(0, server.account(name).level);
		Intent notice = shadowOf(login).getNextStartedActivity();
		assertEquals(GcInfomationActivity.class.getName(), notice.getComponent().getClassName());
		assertTrue(login.isFinishing());
		Robolectric.buildActivity(GcInfomationActivity.class, notice).setup();
		TextView text = (TextView) ShadowDialog.getLatestDialog().findViewById(BwR.id.bw_login_dialog_text);
		assertEquals(login.getString(BwR.string.bw_text_guest_login_dialog), text.getText().toString());
	}

	@Test
	public void registerCreatesAccountAndLogsIn() throws Exception {
		startLogin();
		click(BwR.id.first_login_register);
		assertTrue(screen() instanceof FastRegisterFragment);
		type(BwR.id.fast_register_username, "newbie01");
		type(BwR.id.fast_register_userps, "secret01");
		type(BwR.id.fast_register_ps2, "secret01");
		click(BwR.id.fast_register_btn);
		assertEquals(0, cb.code());
		assertEquals("newbie01", new JSONObject(cb.data()).getString("userName"));
		// A named registration gets level 1, unlike quick registration.
		assertEquals(1, server.account("newbie01").level);
		assertTrue(login.isFinishing());
	}

	@Test
	public void registerFormMistakesShowMessageAndSendNothing() {
		startLogin();
		click(BwR.id.first_login_register);
		// Each case must fail before any request, with its own toast: an empty name, a
		// four-character name, and mismatched passwords.
		String[][] cases = { { "", "secret01", "secret01", login.getString(BwR.string.bw_text_userid_cannot_null) },
				{ "newb", "secret01", "secret01", login.getString(BwR.string.bw_text_username_number_limit) },
				{ "newbie01", "secret01", "secret02", login.getString(BwR.string.bw_text_password_confirm_fail) } };
		for (String[] c : cases) {
			type(BwR.id.fast_register_username, c[0]);
			type(BwR.id.fast_register_userps, c[1]);
			type(BwR.id.fast_register_ps2, c[2]);
			click(BwR.id.fast_register_btn);
			assertEquals(c[3], ShadowToast.getTextOfLatestToast());
		}
		// Nothing reached the server or the callback, and the activity did not finish.
		assertNull(server.account("newb"));
		assertNull(server.account("newbie01"));
		assertTrue(cb.calls.isEmpty());
		assertFalse(login.isFinishing());
	}

	@Test
	public void savedAccountsPickDeleteAndLogIn() throws Exception {
		// The SDK is made before startLogin so addLoginInfo can store the accounts first.
		sdk = initSdk(false);
		String[] names = { "player01", "player02", "player03" };
		for (String n : names) {
			SdkServerStub.Account a = server.addAccount(n, "secret01");
			// Each is saved with its server id and level 1; player03, added last, is the one
			// shown.
			Util.addLoginInfo(game, new BwUserInfo(n, "secret01", "", String.valueOf(a.id), 1));
		}
		startLogin();
		assertTrue(screen() instanceof OtherLoginFragment);
		TextView shown = (TextView) login.findViewById(BwR.id.fast_register_username);
		assertEquals("player03", shown.getText().toString());

		// the drop-down lists the other accounts, newest first; delete player01
		click(BwR.id.bw_login_btn_down);
		// The popup lists the two accounts other than the shown one, and index 1 is the older one,
		// player01.
		ListView list = popupList();
		assertEquals(2, list.getAdapter().getCount());
		// The delete button in a row removes that account from the saved login info.
		list.getAdapter().getView(1, null, list).findViewById(BwR.id.bw_login_btn_del).performClick();
		idle();
		assertFalse(Util.getLoginInfo(game).contains("player01"));

		// pick player02 and log in with it
		click(BwR.id.bw_login_btn_down);
		list = popupList();
		assertEquals(1, list.getAdapter().getCount());
		// Clicking row 0 fills the name field with player02 and closes nothing else.
		list.performItemClick(list.getAdapter().getView(0, null, list), 0, 0);
		idle();
		assertEquals("player02", shown.getText().toString());
		click(BwR.id.bw_login_btn);
		assertEquals(0, cb.code());
		assertEquals("player02", new JSONObject(cb.data()).getString("userName"));
	}

	static ListView popupList() {
		// Reads the application's latest PopupWindow, which must still be showing.
		PopupWindow pop = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
		assertNotNull(pop);
		assertTrue(pop.isShowing());
		return (ListView) pop.getContentView().findViewById(BwR.id.listview);
	}

	/** First-login screen -> account login -> forgot password -> user name. */
	void openFindPassword(String name) {
		click(BwR.id.first_login_login);
		click(BwR.id.forget_password_text);
		type(BwR.id.forget_username_edit, name);
	}

	/** Success screen -> back to login with the name filled in -> log in with the new password. */
	void backToLoginWith(String name, String pass) throws Exception {
		// The success screen is a DialogFragment; its OK button returns to NormalLoginFragment
		// with the name filled in.
		waitFor(() -> screen() instanceof DialogFragment);
		click(BwR.id.bw_logout_dialog_btnok);
		assertTrue(screen() instanceof NormalLoginFragment);
		assertEquals(name, ((EditText) login.findViewById(BwR.id.fast_register_username)).getText().toString());
		type(BwR.id.fast_register_userps, pass);
		click(BwR.id.fast_register_btn);
		assertEquals(0, cb.code());
		assertEquals(name, new JSONObject(cb.data()).getString("userName"));
	}

	@Test
	public void findPasswordBySecretQuestion() throws Exception {
		SdkServerStub.Account a = server.addAccount("player01", "secret01");
		a.question = "pet name";
		a.answer = "kitty";
		startLogin();
		openFindPassword("player01");
		click(BwR.id.pwd_protection_btn);
		// The question loads after the fragment shows, so this waits until the text ends with the
		// account's question.
		waitFor(() -> screen() instanceof FindPwdProtectionFragment
				&& ((TextView) login.findViewById(BwR.id.find_question)).getText().toString().endsWith("pet name"));
		type(BwR.id.pwd_answer_edit, "kitty");
		click(BwR.id.pwd_answer_confirm_btn);
		waitFor(() -> screen() instanceof UpdtePwdFragment);
		type(BwR.id.pwd_update_edit, "newpass01");
		type(BwR.id.pwd_confirm_edit, "newpass01");
		click(BwR.id.update_pwd_confirm_btn);
		backToLoginWith("player01", "newpass01");
		// The server's account now holds the new password.
		assertEquals("newpass01", a.password);
	}

	@Test
	public void findPasswordByPhoneCode() throws Exception {
		SdkServerStub.Account a = server.addAccount("player01", "secret01");
		a.phone = "13800000000";
		startLogin();
		openFindPassword("player01");
		click(BwR.id.pwd_phone_btn);
		waitFor(() -> screen() instanceof FindPwdPhoneFragment);
		type(BwR.id.bw_bund_mobile_edit, "13800000000");
		click(BwR.id.get_mobile_code_btn);
		// Waits until the server has a code and the button is no longer clickable, which shows the
		// request went out.
		waitFor(() -> server.lastSmsCode() != null && !login.findViewById(BwR.id.get_mobile_code_btn).isClickable());
		// The code typed is the one the server issued last.
		type(BwR.id.mobile_code_edit, server.lastSmsCode());
		type(BwR.id.set_new_pwd_edit, "newpass01");
		type(BwR.id.confirm_new_pwd_edit, "newpass01");
		click(BwR.id.confirm_find_mobile_btn);
		backToLoginWith("player01", "newpass01");
		assertEquals("newpass01", a.password);
	}
}
