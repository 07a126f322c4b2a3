/*
 * Drives the SDK's member center through Robolectric, checking each step through the center's
 * views and fragments, its toasts, and the account fields on the test server. Each test logs in by
 * replaying a stored last login at the server and opens the center through openMemberCenter. It
 * then clicks views and waits for the expected fragment, toast or account change. The fields carry
 * state between helpers: login sets sdk and account, open sets center, and closed collects the
 * game's callback. For that reason login must run before the center is opened, and view, type,
 * screen and toast all read center. Tests that end in a notice read it by building the next
 * started activity as GcInfomationActivity.
 */
package com.bw.gamecomb.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.EditText;
import android.widget.HeaderViewListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.bw.gamecomb.SdkTestSupport;
import com.bw.gamecomb.account.GcAccount;
import com.bw.gamecomb.fragment.BindMobileFragment;
import com.bw.gamecomb.fragment.ConfirmLogoutFragment;
import com.bw.gamecomb.fragment.SetPwdProtectionFragment;
import com.bw.gamecomb.fragment.UpdateUserFragment;
import com.bw.gamecomb.fragment.UpdateUserPwdFragment;
import com.bw.gamecomb.fragment.UserCenterFragment;
import com.bw.gamecomb.fragment.UserChargeDetailsFragment;
import com.bw.gamecomb.fragment.UserChargeRecordsFragment;
import com.bw.gamecomb.fragment.UserConsumeRecordsFragment;
import com.bw.gamecomb.gc.GameCombSDK;
import com.bw.gamecomb.stubs.SdkServerStub;
import com.bw.gamecomb.util.BwR;
import com.bw.gamecomb.util.BwUserInfo;
import com.bw.gamecomb.util.Util;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The member center, opened by GameCombSDK.openMemberCenter after a replayed login. */
@RunWith(RobolectricTestRunner.class)
// The SDK's strings are Chinese only; the stand-in answers order states in the request's language.
@Config(qualifiers = "zh-rCN")
public class MemberCenterTest extends SdkTestSupport {
	/**
	 * Set by login through initSdk(false); later calls such as openMemberCenter, setLogoutCallback
	 * and a second startLogin go through it.
	 */
	GameCombSDK sdk;
	/**
	 * The account record on the test server; tests assert on its fields after a UI action, and
	 * some set fields directly to change what the center finds.
	 */
	SdkServerStub.Account account;
	/**
	 * Set by open, or built by hand in the paging test; every view lookup goes through it.
	 */
	UserCenterActivity center;
	/**
	 * Receives the callback given to openMemberCenter; closedWithCode0 reads its code.
	 */
	Results closed = new Results();

	/** Logs in the way a game does: startLogin replays the stored last login against the stand-in. */
	void login(String name, int level) {
		// The same password goes into the server account and into the stored login, so the replay
		// matches.
		account = server.addAccount(name, "secret1");
		account.level = level;
		sdk = initSdk(false);
		// startLogin replays this stored string, and the level inside it decides guest (0) or
		// member (1) behaviour for the rest of the test.
		Util.setLastLoginInfo(game, new BwUserInfo(name, "secret1", "", "", level).toString());
		Results login = new Results();
		sdk.startLogin(game, login);
		assertEquals(0, login.code());
		// Only a level 0 login starts an extra activity; taking it here keeps open from picking it
		// up in place of the center.
		if (level == 0) // the guest notice
			shadowOf(game).getNextStartedActivity();
	}

	/**
	 * Logs in, opens the center, and waits until its front fragment is UserCenterFragment, so each
	 * test starts on that screen.
	 */
	void open(String name, int level) {
		login(name, level);
		sdk.openMemberCenter(game, closed);
		center = nextActivity(UserCenterActivity.class);
		screen(UserCenterFragment.class);
	}

	void screen(Class<? extends Fragment> type) {
		// Polls until the container holds a fragment of the given type; isInstance means a
		// subclass would also match.
		waitFor(() -> type.isInstance(center.getSupportFragmentManager().findFragmentById(BwR.id.usercenter_fragment_container)));
	}

	View view(int id) {
		return center.findViewById(id);
	}

	/**
	 * Sets the text directly, with no key events, so only the values read on the confirm click
	 * matter.
	 */
	void type(int id, String text) {
		((EditText) view(id)).setText(text);
	}

	void toast(int stringId) {
		toast(center.getString(stringId));
	}

	void toast(String text) {
		// Only the latest toast is compared, so a wait succeeds as soon as any toast with this
		// text is the newest; it waits because replies arrive asynchronously.
		waitFor(() -> text.equals(ShadowToast.getTextOfLatestToast()));
	}

	/** The center closed itself and reached the game's callback with 0. */
	void closedWithCode0() {
		assertEquals(0, closed.code());
		assertTrue(center.isFinishing());
	}

	/** The notice the center opened on its way out. */
	String notice() {
		// The intent is taken from the center, not the game, and building the activity from it is
		// what shows the dialog whose text is read.
		Intent info = shadowOf(center).getNextStartedActivity();
		Robolectric.buildActivity(GcInfomationActivity.class, info).setup();
		return ((TextView) ((AlertDialog) ShadowDialog.getLatestDialog()).findViewById(BwR.id.bw_login_dialog_text)).getText().toString();
	}

	int rows(int listId) {
		// Unwraps the HeaderViewListAdapter so the count covers data rows only, without the list's
		// footer or headers.
		return ((HeaderViewListAdapter) ((ListView) view(listId)).getAdapter()).getWrappedAdapter().getCount();
	}

	@Test
	public void withoutLoginShowsPleaseLogin() {
		sdk = initSdk(false);
		sdk.openMemberCenter(game, closed);
		assertEquals(game.getString(BwR.string.bw_text_please_login), ShadowToast.getTextOfLatestToast());
		// With no login, the toast is the only effect and no activity is started.
		assertNull(shadowOf(game).getNextStartedActivity());
	}

	@Test
	public void closeReachesGameCallback() {
		open("player01", 1);
		// The close view is found by resource name through getIdentifier instead of a BwR
		// constant.
		view(center.getResources().getIdentifier("res2_user_center_close", "id", center.getPackageName())).performClick();
		closedWithCode0();
	}

	@Test
	public void statusDecidesEntries() {
		open("player01", 1);
		// These are set on the server after the center has opened; the clicks below still answer
		// with already-set toasts, and screen confirms neither entry opened its own fragment.
		account.question = "pet?";
		account.phone = "13800138000";
		// A member at level 1 sees the password-change entry here, while a guest sees the
		// user-update entry.
		assertEquals(center.getString(BwR.string.bw_text_update_pwd), ((TextView) view(BwR.id.update_user_type)).getText().toString());
		view(BwR.id.set_user_pwd_protection).performClick();
		toast(BwR.string.bw_text_already_set_questions_security);
		view(BwR.id.bund_user_mobile).performClick();
		toast(BwR.string.bw_text_already_set_phone_security);
		screen(UserCenterFragment.class);
	}

	@Test
	public void bindPhone() {
		open("player01", 1);
		view(BwR.id.bund_user_mobile).performClick();
		screen(BindMobileFragment.class);
		type(BwR.id.bw_bund_mobile_edit, "1380013800");
		view(BwR.id.get_mobile_code_btn).performClick();
		// A ten-digit number is refused before any request: lastSmsCode stays null, so no code was
		// sent.
		toast(BwR.string.bw_text_please_input_right_PhoneNum);
		assertNull(server.lastSmsCode());

		type(BwR.id.bw_bund_mobile_edit, "13800138000");
		view(BwR.id.get_mobile_code_btn).performClick();
		// The code arrives asynchronously; the test types back the code the server issued.
		waitFor(() -> server.lastSmsCode() != null);
		type(BwR.id.mobile_code_edit, server.lastSmsCode());
		view(BwR.id.confirm_find_mobile_btn).performClick();
		closedWithCode0();
		assertEquals("13800138000", account.phone);
		// A successful binding closes the center with 0 and shows the success text as a notice.
		assertEquals(center.getString(BwR.string.bw_text_hide_bund_mobile_succ), notice());
	}

	@Test
	public void setSecretQuestion() {
		open("player01", 1);
		view(BwR.id.set_user_pwd_protection).performClick();
		screen(SetPwdProtectionFragment.class);
		type(BwR.id.set_protection_question, "pet?");
		view(BwR.id.confirm_set_protection_btn).performClick();
		// A question without an answer is refused locally, so nothing reaches the server and
		// question stays null.
		toast(BwR.string.bw_text_secret_answer_not_be_null);
		assertNull(account.question);

		type(BwR.id.set_protection_anwser, "cat");
		view(BwR.id.confirm_set_protection_btn).performClick();
		closedWithCode0();
		assertEquals("pet?", account.question);
		assertEquals("cat", account.answer);
	}

	@Test
	public void guestChangesUserName() {
		open("guest10001", 0);
		assertEquals(center.getString(BwR.string.bw_text_update_user), ((TextView) view(BwR.id.update_user_type)).getText().toString());
		view(BwR.id.update_user_detail).performClick();
		screen(UpdateUserFragment.class);
		type(BwR.id.update_new_username, "abc");
		type(BwR.id.set_new_pwd_edit, "mypass1");
		type(BwR.id.confirm_new_pwd_edit, "mypass1");
		view(BwR.id.confirm_update_user_btn).performClick();
		// "abc" is refused locally with the username-length toast, so the second attempt is the
		// only rename sent.
		toast(BwR.string.bw_text_username_number_limit);

		type(BwR.id.update_new_username, "newname1");
		view(BwR.id.confirm_update_user_btn).performClick();
		// back to the center's front screen before the reply: the rename still lands
		view(BwR.id.bw_update_user_back).performClick();
		// Commits the back navigation at once, so the reply is handled after the update fragment
		// has left the screen.
		center.getSupportFragmentManager().executePendingTransactions();
		closedWithCode0();
		assertEquals("newname1", account.name);
		assertEquals("mypass1", account.password);
		assertEquals("newname1", GcAccount.getInstance().getGcUserName());
		// The local account follows the rename, and the guest becomes level 1.
		assertEquals(1, GcAccount.getInstance().getUserLevel());
	}

	@Test
	public void changePasswordThenNextLoginNeedsIt() {
		open("player01", 1);
		view(BwR.id.update_user_detail).performClick();
		screen(UpdateUserPwdFragment.class);
		type(BwR.id.user_pwd_old, "secret1");
		type(BwR.id.set_user_new_pwd_edit, "secret2");
		type(BwR.id.confirm_user_new_pwd_edit, "secret3");
		view(BwR.id.confirm_update_user_pwd_btn).performClick();
		// Mismatched new passwords are refused locally; the server password stays secret1.
		toast(BwR.string.bw_text_password_confirm_fail);
		assertEquals("secret1", account.password);

		type(BwR.id.confirm_user_new_pwd_edit, "secret2");
		view(BwR.id.confirm_update_user_pwd_btn).performClick();
		// back to the center's front screen before the reply: the change still lands
		view(BwR.id.bw_update_user_pwd_back).performClick();
		center.getSupportFragmentManager().executePendingTransactions();
		closedWithCode0();
		assertEquals("secret2", account.password);
		// the stored login now carries the new password and replays at the stand-in
		Results again = new Results();
		sdk.startLogin(game, again);
		// A 0 here shows that the stored login was rewritten with secret2, since the server now
		// rejects secret1.
		assertEquals(0, again.code());
	}

	/** Both record lists: a footer tap, a failed further page, and a reload after the last page. */
	@Test
	public void recordsPagingRetriesAndReloads() {
		// Logs in without opening, so the records exist before the center loads its lists for the
		// first time.
		login("player01", 1);
		// Eleven records of each kind: one full first page of 10, then a further page holding 1.
		for (int i = 1; i <= 11; i++) {
			server.addConsumeRecord("player01", "Game " + i, 100);
			server.addChargeRecord("player01", "weixin", 100, 1);
		}
		sdk.openMemberCenter(game, closed);
		// Built through an ActivityController rather than nextActivity so that the test can pause
		// and resume it later.
		ActivityController<UserCenterActivity> c = Robolectric.buildActivity(UserCenterActivity.class, shadowOf(game).getNextStartedActivity()).setup();
		center = c.get();
		// Each row holds the entry that opens a list, the list itself, and its back button.
		int[][] lists = { { BwR.id.user_buy_container, BwR.id.buy_note_listview, BwR.id.bw_buy_note_back },
				{ BwR.id.user_charge_container, BwR.id.charge_note_listview, BwR.id.bw_charge_note_back } };
		for (int[] l : lists) {
			screen(UserCenterFragment.class);
			view(l[0]).performClick();
			// view(l[1]) is null until the records fragment has inflated its view, so it is
			// checked before rows.
			waitFor(() -> view(l[1]) != null && rows(l[1]) == 10);
			ListView list = (ListView) view(l[1]);
			list.performItemClick(null, 10, 10); // the footer row opens nothing
			// Points requests at a path the server doesn't serve, so this page load fails;
			// afterwards the more button shows again and the loading view is hidden.
			GameCombInterface.SDK_BASE_URL_TEST = server.getUrl() + "/missing";
			view(BwR.id.btn_foot_more).performClick();
			waitFor(() -> view(BwR.id.btn_foot_more).getVisibility() == View.VISIBLE);
			assertEquals(View.GONE, view(BwR.id.foot_loading).getVisibility());
			// With the base url restored, the retry brings row 11, and because no page remains the
			// footer is removed.
			GameCombInterface.SDK_BASE_URL_TEST = server.getUrl();
			view(BwR.id.btn_foot_more).performClick();
			waitFor(() -> rows(l[1]) == 11);
			assertEquals(0, list.getFooterViewsCount());
			// the game goes to the background and back: page 0 again, with more to load
			c.pause().resume();
			// After resume the list reloads from page 0 with 10 rows and the more button, so
			// paging works again.
			waitFor(() -> rows(l[1]) == 10);
			view(BwR.id.btn_foot_more).performClick();
			waitFor(() -> rows(l[1]) == 11);
			// Returns to the front screen so the next list starts from UserCenterFragment.
			view(l[2]).performClick();
		}
	}

	@Test
	public void consumeRecordsPaged() {
		open("player01", 1);
		// With 25 records and pages of 10, the list shows 10, then 20, then 25; the more button is
		// visible before each load and the footer is gone after the short last page.
		for (int i = 1; i <= 25; i++)
			server.addConsumeRecord("player01", "Game " + i, 100 * i);
		view(BwR.id.user_buy_container).performClick();
		screen(UserConsumeRecordsFragment.class);
		waitFor(() -> rows(BwR.id.buy_note_listview) == 10);
		View more = view(BwR.id.btn_foot_more);
		for (int shown : new int[] { 20, 25 }) {
			assertEquals(View.VISIBLE, more.getVisibility());
			more.performClick();
			waitFor(() -> rows(BwR.id.buy_note_listview) == shown);
		}
		assertEquals(0, ((ListView) view(BwR.id.buy_note_listview)).getFooterViewsCount());
	}

	@Test
	public void chargeRecordsPagedAndDetails() {
		open("player01", 1);
		// Added first with status 0, this order appears as the eleventh row, position 10, after
		// the second page loads.
		String pending = server.addChargeRecord("player01", "alipay", 600, 0);
		for (int i = 0; i < 10; i++)
			server.addChargeRecord("player01", "weixin", 100, 1);
		view(BwR.id.user_charge_container).performClick();
		screen(UserChargeRecordsFragment.class);
		ListView list = (ListView) view(BwR.id.charge_note_listview);
		waitFor(() -> rows(BwR.id.charge_note_listview) == 10);
		// a successful order has no details to show
		list.performItemClick(null, 0, 0);
		// Runs any transaction the click posted, so the following screen check proves no details
		// fragment opened.
		shadowOf(android.os.Looper.getMainLooper()).idle();
		screen(UserChargeRecordsFragment.class);
		view(BwR.id.btn_foot_more).performClick();
		waitFor(() -> rows(BwR.id.charge_note_listview) == 11);

		list.performItemClick(null, 10, 10);
		screen(UserChargeDetailsFragment.class);
		assertEquals(pending, ((TextView) view(BwR.id.bw_charge_detail_orderId)).getText().toString());
		// The result section only appears once the details request answers; the sn section stays
		// hidden for this pending order.
		waitFor(() -> view(BwR.id.bw_charge_detail_result_layout).getVisibility() == View.VISIBLE);
		assertEquals(View.GONE, view(BwR.id.bw_charge_detail_sn_layout).getVisibility());
	}

	@Test
	public void noRecordsClosesCenter() {
		open("player01", 1);
		view(BwR.id.user_charge_container).performClick();
		// With no charge records, the entry closes the center and shows a notice instead of
		// opening the list.
		closedWithCode0();
		assertEquals(center.getString(BwR.string.bw_text_have_no_chargerecords), notice());
	}

	@Test
	public void logoutClearsLoginAndReachesGame() {
		open("player01", 1);
		Results logout = new Results();
		// Registered before the click so the confirm reaches it.
		sdk.setLogoutCallback(logout);
		view(BwR.id.user_logout).performClick();
		screen(ConfirmLogoutFragment.class);
		view(BwR.id.bw_logout_dialog_btncancel).performClick();
		// Cancel returns to the front screen and reports nothing.
		screen(UserCenterFragment.class);

		view(BwR.id.user_logout).performClick();
		screen(ConfirmLogoutFragment.class);
		view(BwR.id.bw_logout_dialog_btnok).performClick();
		assertEquals(0, logout.code());
		closedWithCode0();
		// The stored last login is cleared, so the next openMemberCenter only toasts please-login.
		assertEquals("", Util.getLastLoginInfo(game));
		sdk.openMemberCenter(game, new Results());
		assertEquals(game.getString(BwR.string.bw_text_please_login), ShadowToast.getTextOfLatestToast());
	}
}
