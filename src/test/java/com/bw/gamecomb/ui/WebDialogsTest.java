/*
 * Exercises the SDK's WebView dialogs without running page script. Each test opens a dialog
 * through GcPayment, GameCombSDK or GameComb and reads the url its WebView loaded. It then calls
 * the Java bridges registered as "android" or "jsb" by reflection, as the page would. Finally it
 * checks callbacks, Handler messages, toasts, dialogs and GcAccount state. Most flows must run
 * webLogin first, because later pages and payments carry the user name, id and token it records.
 * PaymentChannels and PartnerSignIn supply the channel and partner results; tests set these, and
 * the After method resets them so no test sees another's.
 */
package com.bw.gamecomb.ui;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import com.bw.gamecomb.SdkTestSupport;
import com.bw.gamecomb.account.GcAccount;
import com.bw.gamecomb.gc.GameCombSDK;
import com.bw.gamecomb.payment.GcPayment;
import com.bw.gamecomb.stubs.PartnerSignIn;
import com.bw.gamecomb.stubs.PaymentChannels;
import com.bw.gamecomb.util.BwR;
import com.bw.gamecomb.util.Util;

import java.lang.reflect.Method;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

/** The service's web pages, played by calling the bridges the dialogs register, as the page's script does. */
@RunWith(RobolectricTestRunner.class)
public class WebDialogsTest extends SdkTestSupport {
	/**
	 * Passed URL-encoded to startNativePayment; the channel then sees amount 600 and product gems.
	 */
	static final String ORDER = "{\"amount\":\"600\",\"productName\":\"gems\"}";

	/**
	 * Holds copies made with Message.obtain, because the Looper recycles each original after
	 * handleMessage returns.
	 */
	final List<Message> msgs = new ArrayList<Message>();

	@After
	public void resetStandIns() {
		PaymentChannels.reset();
		PartnerSignIn.reset();
	}

	/** Calls a bridge method by name; the page reaches only @JavascriptInterface methods. */
	static Object js(WebView view, String bridge, String method, Object... args) throws Exception {
		Object target = shadowOf(view).getJavascriptInterface(bridge);
		// Matches only on name, argument count and annotation, so overloads with the same count
		// would not be told apart; a method without @JavascriptInterface fails the test instead of
		// being called.
		for (Method m : target.getClass().getMethods()) {
			if (m.getName().equals(method) && m.getParameterCount() == args.length && m.isAnnotationPresent(JavascriptInterface.class)) {
				m.setAccessible(true);
				return m.invoke(target, args);
			}
		}
		throw new AssertionError("page can't call " + bridge + "." + method);
	}

	static void idle() {
		// Runs every task due on the main looper, such as loads and dismissals the bridges post.
		shadowOf(Looper.getMainLooper()).idle();
	}

	static String enc(String s) throws Exception {
		return URLEncoder.encode(s, "utf-8");
	}

	static GcWebViewDialog latest() {
		GcWebViewDialog d = (GcWebViewDialog) ShadowDialog.getLatestDialog();
		// Fails at once if the newest dialog is already closed, so callers always get a live
		// dialog.
		assertTrue(d.isShowing());
		return d;
	}

	/** The url the dialog's WebView was given last. */
	static String loaded(WebView view) {
		// Idles first so that a loadUrl posted to the main looper has run before the url is read.
		idle();
		return shadowOf(view).getLastLoadedUrl();
	}

	/** GcPayment set up by a game that takes the SDK's messages on its own handler. */
	void initDirect() {
		// Messages go to this handler and are copied into msgs in arrival order, where msg reads
		// them.
		GcPayment.getInstance().init(game, new Handler(Looper.getMainLooper()) {
			@Override
			public void handleMessage(Message m) {
				msgs.add(Message.obtain(m));
			}
		}, "1001", "2001", 0, true);
	}

	Message msg(int n) {
		// Waits for at least n messages, then requires exactly n, so an extra message also fails.
		waitFor(() -> msgs.size() >= n);
		assertEquals(n, msgs.size());
		return msgs.get(n - 1);
	}

	/** The web login page logs alice in and closes. */
	void webLogin() throws Exception {
		GcPayment.getInstance().startLogin(game);
		WebView page = latest().webView;
		// Code 0 with name alice, id 1234, sign and token tok; pages and payments opened later
		// read these values.
		js(page, "android", "notifyLoginResult", 0, "", 1, "alice", "1234", "sig", "tok");
		js(page, "jsb", "close", 1);
	}

	GcWebViewDialog startPayment(GameCombSDK sdk, Results pay) throws Exception {
		webLogin();
		// An amount of 6 reaches the page as amount=600, the yuan value times 100.
		sdk.startPayment(game, 6, "gems", "zone1", "x", pay);
		GcWebViewDialog d = latest();
		idle(); // the page is loading
		return d;
	}

	@Test
	public void paymentResultsReachChargeCallbackAndResultDialog() throws Exception {
		Results pay = new Results();
		GcWebViewDialog d = startPayment(initSdk(false), pay);
		String url = loaded(d.webView);
		assertTrue(url, url.startsWith(server.getUrl() + "/pay.htm?action=recharge&") && url.contains("amount=600")
				&& url.contains("product=gems") && url.contains("zone=zone1") && url.contains("un=alice") && url.contains("uid=1234"));
		// page's code -> game's code, result dialog background
		int[][] cases = { { 0, 0, BwR.drawable.bw_chargedialog_bg_order }, { 28, 0, BwR.drawable.bw_chargedialog_bg_succ },
				{ 29, 32, BwR.drawable.bw_chargedialog_bg_fail }, { 92, 1, BwR.drawable.bw_chargedialog_bg_fail },
				{ 7, 9, BwR.drawable.bw_chargedialog_bg_fail } };
		AlertDialog result = null;
		// Each call must add exactly one callback; its code and the result dialog's background
		// then follow the row of the table.
		for (int i = 0; i < cases.length; i++) {
			final int n = i + 1;
			js(d.webView, "android", "notifyChargeResult", "o" + n, cases[i][0], "declined");
			waitFor(() -> pay.calls.size() == n);
			assertEquals(cases[i][1], pay.code());
			result = (AlertDialog) ShadowDialog.getLatestDialog();
			View layout = result.getWindow().findViewById(BwR.id.bw_dialog_charge_end);
			assertEquals(cases[i][2], shadowOf(layout.getBackground()).getCreatedFromResId());
		}
		// The success row reports the order id, and the failure row carries the page's message.
		assertEquals("下单成功，bwOrderId=o1", pay.calls.get(0)[1]);
		assertEquals("下单失败(declined)", pay.calls.get(4)[1]);
		// OK on the failure dialog closes the pay dialog: it loads the back url, which ends the page
		shadowOf(d.webView).performSuccessfulPageLoadClientCallbacks();
		result.getWindow().findViewById(BwR.id.bw_btn_dialog_charge_end_ok).performClick();
		waitFor(() -> !d.isShowing());
		assertFalse(result.isShowing());
		assertEquals(5, pay.calls.size()); // no cancel after a result
	}

	@Test
	public void nativePaymentGoesThroughEachChannel() throws Exception {
		Results pay = new Results();
		WebView page = startPayment(initSdk(false), pay).webView;
		// By default every channel returns unpaid, so each call reports code 1.
		String[] ids = { "alipay", "palpay", "lakala", "external", "cup", "wxpay" };
		for (int i = 0; i < ids.length; i++) {
			final int n = i + 1;
			js(page, "android", "startNativePayment", ids[i], "o" + n, enc(ORDER));
			// lastOrder holds the channel id, the order id, and amount and product decoded from
			// ORDER.
			assertArrayEquals(new String[] { ids[i], "o" + n, "600", "gems" }, PaymentChannels.lastOrder);
			waitFor(() -> pay.calls.size() == n);
			assertEquals(1, pay.code()); // unpaid: the user backed out
		}
		// Once the channel returns PAID the code is 0, and no order dialog is stacked over the
		// channel's own.
		PaymentChannels.setResult("wxpay", PaymentChannels.PAID);
		Dialog shown = ShadowDialog.getLatestDialog();
		js(page, "android", "startNativePayment", "wxpay", "o7", enc(ORDER));
		waitFor(() -> pay.calls.size() == 7);
		assertEquals(0, pay.code());
		assertSame(shown, ShadowDialog.getLatestDialog()); // no order dialog over the channel's own
		PaymentChannels.reset();
		// An unknown channel id reaches no channel and adds no callback.
		js(page, "android", "startNativePayment", "bitcoin", "o8", enc(ORDER));
		idle();
		assertNull(PaymentChannels.lastOrder);
		assertEquals(7, pay.calls.size());
	}

	@Test
	public void browserPaymentOpensEntranceInItsOwnDialog() throws Exception {
		Results pay = new Results();
		GcWebViewDialog d = startPayment(initSdk(false), pay);
		shadowOf(d.webView).performSuccessfulPageLoadClientCallbacks();
		// The cashier url is URL-encoded; the callback fires at once with 0, and a new GcDialog
		// loads the decoded url while the pay dialog closes.
		js(d.webView, "android", "startBrowserPayment", "web", "o5", enc("http://pay.example/cashier?order=o5&a=1"));
		assertEquals(0, pay.code());
		assertEquals("下单成功，bwOrderId=o5", pay.calls.get(0)[1]);
		GcWebViewDialog browser = latest();
		assertTrue(browser instanceof GcDialog);
		assertEquals("http://pay.example/cashier?order=o5&a=1", loaded(browser.webView));
		waitFor(() -> !d.isShowing());
		// its back goes back in the page; its title's close ends it without a cancel
		shadowOf(browser.webView).setCanGoBack(true);
		browser.onBackPressed();
		assertEquals(1, shadowOf(browser.webView).getGoBackInvocations());
		// Child 1 of the title bar is the close control; closing here adds no cancel, so one call
		// remains.
		browser.dialogTitle.getChildAt(1).performClick();
		idle();
		assertFalse(browser.isShowing());
		assertEquals(1, pay.calls.size());
	}

	@Test
	public void paymentNeedsLoginAndPositiveAmount() throws Exception {
		GameCombSDK sdk = initSdk(false);
		Results pay = new Results();
		sdk.startPayment(game, 6, "gems", "zone1", "x", pay);
		idle();
		// Before any login, payment only shows this toast and opens no dialog.
		assertEquals("开始充值操作失败", ShadowToast.getTextOfLatestToast());
		assertNull(ShadowDialog.getLatestDialog());
		webLogin();
		// An amount of 0 throws before any callback is made.
		assertThrows(IllegalArgumentException.class, () -> sdk.startPayment(game, 0, "gems", "zone1", "x", pay));
		assertTrue(pay.calls.isEmpty());
		// yuan to fen is exact, and a fraction of a fen is dropped
		((GcPayment) GcPayment.getInstance()).startPayment(game, "4.99", "gems", "d", "x", null);
		assertTrue(loaded(latest().webView).contains("amount=499&"));
		((GcPayment) GcPayment.getInstance()).startPayment(game, "1.234", "gems", "d", "x", null);
		assertTrue(loaded(latest().webView).contains("amount=123&"));
	}

	@Test
	public void backAndCloseCancelPendingPaymentOnce() throws Exception {
		Results pay = new Results();
		GcWebViewDialog d = startPayment(initSdk(false), pay);
		shadowOf(d.webView).setCanGoBack(true);
		d.onBackPressed(); // the page handles back first
		// While the page has history, back loads a javascript: url into the page and the dialog
		// stays open.
		assertTrue(loaded(d.webView).startsWith("javascript:"));
		assertTrue(d.isShowing());
		shadowOf(d.webView).setCanGoBack(false);
		// Without history, back cancels with code 1 and closes the dialog.
		d.onBackPressed();
		assertEquals(1, pay.code());
		assertEquals("支付取消", pay.calls.get(0)[1]);
		assertFalse(d.isShowing());
		((GcPayment) GcPayment.getInstance()).doPopUpPayment(game);
		// Back on a pop-up payment opened without a callback adds nothing to pay, so the earlier
		// cancel is not repeated.
		latest().onBackPressed();
		idle();
		assertEquals(1, pay.calls.size());
		// the page's back goes to the url the bridge gives it, which closes the dialog
		((GcPayment) GcPayment.getInstance()).doPopUpPayment(game);
		GcWebViewDialog popUp = latest();
		// The bridge returns the back url; offering it to the WebViewClient closes the dialog.
		String back = (String) js(popUp.webView, "android", "backUrl");
		shadowOf(popUp.webView).getWebViewClient().shouldOverrideUrlLoading(popUp.webView, back);
		idle();
		assertFalse(popUp.isShowing());
	}

	@Test
	public void loginPageReportsEachResult() throws Exception {
		initDirect();
		// a saved login without "name:" opens the page too
		Util.setProperty(game, "SDK.isAlreadyLogin", "Yes");
		Util.setProperty(game, "WEB.user", "alice");
		GcPayment.getInstance().startLogin(game);
		WebView page = latest().webView;
		assertTrue(loaded(page).startsWith(server.getUrl() + "/login.htm?action=index&"));
		// Each row maps a page code to the message's what; an unmapped code gives -1 and a toast
		// showing the code.
		int[][] cases = { { 11, 10021 }, { 12, 10022 }, { 13, 10024 }, { 55, -1 } };
		for (int i = 0; i < cases.length; i++) {
			js(page, "android", "notifyLoginResult", cases[i][0], "why" + i, 1, "alice", "1234", "sig", "tok");
			Message m = msg(i + 1);
			assertEquals(cases[i][1], m.what);
			assertEquals("why" + i, m.getData().getString("msg"));
		}
		assertEquals("登陆失败。 code:55", ShadowToast.getTextOfLatestToast());
		js(page, "android", "notifyLoginResult", 0, "", 1, "alice", "1234", "sig", "tok");
		// Success sends a message with userNumId and sign, fills GcAccount and marks the device as
		// logged in.
		Message ok = msg(5);
		assertEquals(10029, ok.what);
		assertEquals("1234", ok.getData().getString("userNumId"));
		assertEquals("sig", ok.getData().getString("sign"));
		assertEquals("alice", GcAccount.getInstance().getGcUserName());
		assertEquals("tok", GcAccount.getInstance().getToken());
		assertEquals("Yes", Util.getProperty(game, "SDK.isAlreadyLogin", ""));
	}

	@Test
	public void loginPageKeepsLastLoginAndSettingsAndLogsOut() throws Exception {
		initSdk(false);
		GcPayment.getInstance().startLogin(game);
		GcWebViewDialog d = latest();
		String bob = "{\"userName\":\"bob\",\"userId\":\"77\",\"userLevel\":0}";
		// setLastLoginInfo stores the JSON as given and fills GcAccount from it; getLastLoginInfo
		// returns the same string, and the userId "77" is parsed to the int 77.
		js(d.webView, "jsb", "setLastLoginInfo", bob);
		assertEquals(bob, js(d.webView, "jsb", "getLastLoginInfo"));
		GcAccount account = GcAccount.getInstance();
		assertEquals("bob", account.getGcUserName());
		assertEquals(77, account.getGcUserId());
		assertEquals(0, account.getUserLevel());
		// devSet and devGet form a round trip on the same key.
		js(d.webView, "jsb", "devSet", "skin", "dark");
		assertEquals("dark", js(d.webView, "jsb", "devGet", "skin"));
		// Logout clears the stored login and the user name, and sets the logged-in flag to No.
		js(d.webView, "jsb", "logout");
		assertEquals("", Util.getLastLoginInfo(game));
		assertEquals("", account.getGcUserName());
		assertEquals("No", Util.getProperty(game, "SDK.isAlreadyLogin", ""));
		js(d.webView, "jsb", "close", 0);
		assertFalse(d.isShowing());
	}

	@Test
	public void quickRegisterPageSwitchesAccount() throws Exception {
		GameCombSDK sdk = initSdk(false);
		Results login = new Results(), switched = new Results();
		sdk.setAccountSwitchCallback(switched);
		sdk.startQuickRegister(game, login);
		WebView page = latest().webView;
		assertTrue(loaded(page).startsWith(server.getUrl() + "/login.htm?action=quickRegister&"));
		js(page, "jsb", "notifyLoginResult", 12, "bad", 1, "", "", "", ""); // not a login start: no report
		// Success is reported to the switch callback as JSON of name, id and sign, while the
		// quick-register callback gets nothing.
		js(page, "jsb", "notifyLoginResult", 0, "", 1, "guest7", "88", "sig", "tok");
		assertEquals(0, switched.code());
		assertEquals("{\"userName\":\"guest7\",\"userId\":\"88\",\"sign\":\"sig\"}", switched.data());
		assertTrue(login.calls.isEmpty());
	}

	@Test
	public void partnerSignInThroughLoginPage() throws Exception {
		initDirect();
		GcPayment.getInstance().startLogin(game);
		WebView page = latest().webView;
		// The page learns which partners it can offer from this bridge method.
		assertArrayEquals(new String[] { "qq", "weibo", "wechat" }, (String[]) js(page, "android", "getPartnerSupported"));
		String content = enc("{\"appId\":\"a1\"}");
		// With no result set, qq reports that the user backed out; weibo set to SIGNED_IN gives
		// 10023, and an unknown partner gives 10010.
		js(page, "android", "startPartnerLogin", "qq", content);
		assertEquals(-2, msg(1).what); // user backed out
		PartnerSignIn.setResult("weibo", PartnerSignIn.SIGNED_IN);
		js(page, "android", "startPartnerLogin", "weibo", content);
		assertEquals(10023, msg(2).what);
		js(page, "android", "startPartnerLogin", "myspace", content);
		assertEquals(10010, msg(3).what);
	}

	@Test
	public void windowsLoginDialogReportsLoginThenSwitch() throws Exception {
		initDirect();
		// This dialog's bridge takes the level as a string and reports through the same handler.
		GcPayment.getInstance().getInterfaceWindows().openLoginDialog(game, null);
		GCWebViewDialogWindows d = (GCWebViewDialogWindows) ShadowDialog.getLatestDialog();
		assertTrue(loaded(d.webView).startsWith(server.getUrl() + "/login.htm?action=judgeFirstLogin&"));
		js(d.webView, "jsb", "notifyLoginResult", 12, "bad", "1", "alice", "", "", "");
		assertEquals(10022, msg(1).what);
		js(d.webView, "jsb", "devSet", "k", "v");
		assertEquals("v", js(d.webView, "jsb", "devGet", "k"));
		// The first success logs alice in with 10023; a second success with a different user gives
		// 10029, whose userId value is the new name.
		js(d.webView, "jsb", "notifyLoginResult", 0, "", "1", "alice", "1234", "sig", "tok");
		assertEquals(10023, msg(2).what);
		assertEquals("alice", GcAccount.getInstance().getGcUserName());
		js(d.webView, "jsb", "notifyLoginResult", 0, "", "1", "bob", "77", "sig", "tok");
		assertEquals(10029, msg(3).what);
		assertEquals("bob", msg(3).getData().getString("userId"));
	}

	@Test
	public void popUpPaymentAndForum() throws Exception {
		initSdk(false);
		GcPayment payment = (GcPayment) GcPayment.getInstance();
		// openForum refuses to run before a login.
		assertThrows(IllegalStateException.class, () -> payment.openForum(game));
		webLogin();
		payment.doPopUpPayment(game);
		GcWebViewDialog d = latest();
		String url = loaded(d.webView);
		assertTrue(url, url.startsWith(server.getUrl() + "/pay.htm?action=recharge&") && url.contains("un=alice") && url.contains("token=tok"));
		assertTrue(ShadowLog.getLogs().stream().noneMatch(l -> l.msg.contains("token=tok"))); // the device log keeps no token
		// The forum opens in the same dialog as the payment and carries the user id.
		payment.openForum(game);
		url = loaded(d.webView);
		assertTrue(url, url.startsWith(server.getUrl() + "/UC.htm?action=forum&") && url.contains("uid=1234"));
	}

	/** Links to the service's pages stay in the dialog; other sites open in the browser, without the bridges. */
	@Test
	public void linksToOtherSitesOpenInTheBrowser() throws Exception {
		initDirect();
		GcPayment.getInstance().startLogin(game);
		WebView page = latest().webView;
		GcPayment.getInstance().getInterfaceWindows().openLoginDialog(game, null);
		WebView windows = ((GCWebViewDialogWindows) ShadowDialog.getLatestDialog()).webView;
		// Both dialog types keep urls on the server's host in their WebView; any other url leaves
		// the last loaded url unchanged and starts an ACTION_VIEW intent.
		for (WebView view : new WebView[] { page, windows }) {
			shadowOf(view).getWebViewClient().shouldOverrideUrlLoading(view, server.getUrl() + "/UC.htm?action=forum");
			assertEquals(server.getUrl() + "/UC.htm?action=forum", loaded(view));
			shadowOf(view).getWebViewClient().shouldOverrideUrlLoading(view, "http://example.org/news");
			assertEquals(server.getUrl() + "/UC.htm?action=forum", loaded(view));
			Intent browser = shadowOf(game).getNextStartedActivity();
			assertEquals(Intent.ACTION_VIEW, browser.getAction());
			assertEquals("http://example.org/news", browser.getDataString());
		}
	}

	@Test
	public void exitPageClosesOrContinues() throws Exception {
		initSdk(false);
		List<Integer> codes = new ArrayList<Integer>();
		GameComb comb = new GameComb("1001", "2001");
		// Each close path reports one code: the close bridge gives the first, and loading
		// TO_APP_URI gives the second, in the order asserted at the end.
		comb.doExitPopup(game, codes::add);
		GcWebViewDialog d = latest();
		assertTrue(d instanceof GcWebViewExitDialog);
		assertTrue(loaded(d.webView).startsWith(server.getUrl() + "/UC.htm?action=exitGames&"));
		js(d.webView, "android", "close");
		assertFalse(d.isShowing());
		comb.doExitPopup(game, codes::add);
		GcWebViewDialog again = latest();
		shadowOf(again.webView).getWebViewClient().shouldOverrideUrlLoading(again.webView, GameCombInterface.TO_APP_URI);
		assertFalse(again.isShowing());
		assertEquals(List.of(90000, 90001), codes);
	}
}
