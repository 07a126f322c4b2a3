/*
 * Drives GcAccount, GameCombSDK, GameCombInterfaceWindows and BwConsumeAndPayTask against the
 * server object, and checks what reaches the game's handler, the listeners and the server's
 * records. Handler messages are copied into messages, and listener calls are added to results.
 * next and nextResult block until one more entry than the caller has read appears, so each test
 * reads its outcomes in arrival order. Tests that need an unreachable service point
 * GameCombInterface.SDK_BASE_URL_TEST at a missing path on the server. consume prepares the
 * account and its balance, then hands back the payment page's JavaScript bridge so tests can press
 * its buttons.
 */
package com.bw.gamecomb.account;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.bw.gamecomb.SdkTestSupport;
import com.bw.gamecomb.gc.GameCombSDK;
import com.bw.gamecomb.lite.GcSdkLite;
import com.bw.gamecomb.lite.remote.ConsumeInfo;
import com.bw.gamecomb.lite.remote.PaymentInfo;
import com.bw.gamecomb.lite.task.BwConsumeAndPayTask;
import com.bw.gamecomb.lite.ui.GcWebDialog;
import com.bw.gamecomb.stubs.PaymentChannels;
import com.bw.gamecomb.stubs.SdkServerStub;
import com.bw.gamecomb.task.BwLoginTask;
import com.bw.gamecomb.ui.GCWebViewDialogWindows;
import com.bw.gamecomb.ui.GameCombInterface;
import com.bw.gamecomb.ui.GameCombInterfaceWindows;
import com.bw.gamecomb.ui.GcWebViewDialog;
import com.bw.gamecomb.util.Util;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** Direct logins, activation, game-server login, consume-and-pay. */
@RunWith(RobolectricTestRunner.class)
public class DirectLoginAndPayTest extends SdkTestSupport {

	/**
	 * Copies of every Message the handler from initAccount receives, in arrival order; next reads
	 * from here by index.
	 */
	final List<Message> messages = new ArrayList<Message>();
	/**
	 * Each entry is one listener call: code, message, name and level for logins; code and order
	 * id, or code, message and balance, for consumes; or a lone "cancelled".
	 */
	final List<Object[]> results = new ArrayList<Object[]>();

	/** GcAccount initialised the way a game calls it directly, with a handler recording each message. */
	GcAccount initAccount() {
		// getInstance is used rather than a constructor, so init is what attaches this test's
		// handler and ids to the account object.
		GcAccount account = GcAccount.getInstance();
		account.init(game, new Handler(Looper.getMainLooper()) {
			@Override
			public void handleMessage(Message msg) {
				// Message.obtain(msg) takes a copy because the looper recycles the original after
				// handleMessage returns, which would clear what and its data bundle.
				messages.add(Message.obtain(msg));
			}
		}, "1001", "2001", GcAccount.REGION_MAINLAND, true);
		return account;
	}

	Message next() {
		// The count is taken before waiting, so the method returns the first message arriving
		// after the call; with 2 recorded it waits for a third and returns index 2.
		final int seen = messages.size();
		waitFor(() -> messages.size() > seen);
		return messages.get(seen);
	}

	/**
	 * The caller passes how many results it has already read: nextResult(1) waits for a second
	 * entry and returns it.
	 */
	Object[] nextResult(int seen) {
		waitFor(() -> results.size() > seen);
		return results.get(seen);
	}

	/**
	 * Only code, msg, name and level are kept, so r[0] is the code, r[2] the user name and r[3]
	 * the level; id, pass2, sign and token are dropped.
	 */
	final BwLoginTask.LoginTaskListener record = (code, msg, name, id, pass2, level, sign, token) -> results
			.add(new Object[] { code, msg, name, level });

	@Test
	public void sdkGameLoginGivesUserOrCode16() throws Exception {
		SdkServerStub.Account player = server.addAccount("player01", "secret01");
		GameCombSDK sdk = initSdk(false);
		Results ok = new Results();
		sdk.startGameLogin(game, "player01", "secret01", ok);
		assertEquals(0, ok.code());
		JSONObject data = new JSONObject(ok.data());
		assertEquals("player01", data.getString("userName"));
		assertEquals(String.valueOf(player.id), data.getString("userId"));
		assertFalse(server.requests().toString().contains("secret01")); // the password went in the body
		// the SDK pays for that user
		sdk.startPayment(game, 6, "gems", "zone1", "x", new Results());
		waitFor(() -> ShadowDialog.getLatestDialog() instanceof GcWebViewDialog);
		String url = dialogUrl();
		assertTrue(url, url.contains("un=player01") && url.contains("uid=" + player.id));

		// A wrong password for an existing account comes back as code 16 through the same
		// callback.
		Results wrong = new Results();
		sdk.startGameLogin(game, "player01", "wrongpass", wrong);
		assertEquals(16, wrong.code());
	}

	@Test
	public void startLoginUsesSavedCredentialsOnlyWhenAlreadyLoggedIn() {
		GcAccount account = initAccount();
		server.addAccount("player01", "secret01");
		// A saved WEB.user entry alone is not enough: without SDK.isAlreadyLogin, startLogin opens
		// the web login dialog and the handler gets nothing.
		Util.setProperty(game, "WEB.user", "player01:secret01,x");
		account.startLogin(game);
		waitFor(() -> ShadowDialog.getLatestDialog() instanceof GcWebViewDialog);
		assertTrue(messages.isEmpty());

		// Once the flag reads Yes, the saved name is used and message 10023 carries it as userId.
		Util.setProperty(game, "SDK.isAlreadyLogin", "Yes");
		account.startLogin(game);
		Message m = next();
		assertEquals(10023, m.what);
		assertEquals("player01", m.getData().getString("userId"));
	}

	@Test
	public void autoLoginRegistersOnceThenLogsIn() {
		GcAccount account = initAccount();
		// The first auto login with nothing saved registers a generated account, which must then
		// exist on the server.
		account.startAutoLogin(game);
		Message first = next();
		assertEquals(10023, first.what);
		String generated = first.getData().getString("userId");
		assertNotNull(server.account(generated));
		// the message goes out before the new account is saved for the next auto login
		waitFor(() -> Util.getProperty(game, "SDK.auto.pass", null) != null);
		// The saved auto password never shows up in the recorded requests.
		assertFalse(server.requests().toString().contains(Util.getProperty(game, "SDK.auto.pass", null)));

		// The second call reuses the saved account, so the userId matches the one generated first.
		account.startAutoLogin(game);
		Message second = next();
		assertEquals(10023, second.what);
		assertEquals(generated, second.getData().getString("userId"));
	}

	@Test
	public void activationAndGameServerLoginReportTheirCode() {
		final GcAccount account = initAccount();
		// Activation reports what 0 with the server's text, and the server records the game id and
		// channel id given to init, in that order.
		account.doActivtion(game);
		Message m = next();
		assertEquals(0, m.what);
		assertEquals("game 1001 activated on channel 2001", m.getData().getString("msg"));
		assertArrayEquals(new String[] { "1001", "2001" }, server.activations().get(0));

		server.addAccount("player01", "secret01");
		account.doGameServerLogin(game, "player01", "zone7");
		m = next();
		assertEquals(0, m.what);
		assertEquals("logged in to zone zone7", m.getData().getString("error"));

		// An unknown user gives what 11; an empty zone or an empty user name throws
		// IllegalArgumentException instead of sending a message.
		account.doGameServerLogin(game, "nobody", "zone7");
		assertEquals(11, next().what);
		assertThrows(IllegalArgumentException.class, () -> account.doGameServerLogin(game, "player01", ""));
		assertThrows(IllegalArgumentException.class, () -> account.doGameServerLogin(game, "", "zone7"));
	}

	@Test
	public void setLocalePicksTheTextLanguage() {
		GcAccount account = initAccount();
		// The language set before the call decides the text of both the failure message and the
		// task spinner.
		account.setLocale(0, GcAccount.LANGUAGE_ENGLISH_AMERICA);
		// the service cannot be reached: the handler gets the network text in English
		GameCombInterface.SDK_BASE_URL_TEST = server.getUrl() + "/missing";
		account.startGameLogin(game, "player01", "secret01");
		Message m = next();
		assertEquals(10022, m.what);
		assertEquals("Service exceptions, please try again.", m.getData().getString("msg"));
		assertEquals("Processing, please wait...", GcSdkLite.getInstance().getTaskText());

		// getText looks LITETEXT entries up in the language set last.
		account.setLocale(0, GcAccount.LANGUAGE_CHINESE_TRADITIONAL);
		assertEquals("登陸失敗。", account.getText(GcAccount.LITETEXT[0]));
		// without a language the server picks it; a language overrides the server
		account.setLocale(GcAccount.SERVER_OVERSEA, null);
		assertEquals("Login failed.", account.getText(GcAccount.LITETEXT[0]));
		account.setLocale(GcAccount.SERVER_TAIWAN, GcAccount.LANGUAGE_CHINESE_SIMPLIFIED);
		assertEquals("登陆失败。", account.getText(GcAccount.LITETEXT[0]));
		// Puts server 0 with no language back, since the account object is shared through
		// getInstance.
		account.setLocale(0, null);
	}

	@Test
	public void interfaceWindowsRegisterAndLogIn() {
		GcAccount account = initAccount();
		GameCombInterfaceWindows windows = account.getInterfaceWindows();
		// record::onFinished adapts the login listener to the register callback; quick
		// registration gives code 0, level 0, and the generated name in r[2].
		windows.quickRegister(game, record::onFinished);
		Object[] r = nextResult(0);
		assertEquals(0, r[0]);
		assertEquals(0, r[3]);
		assertNotNull(server.account((String) r[2]));

		// Registering under a chosen name creates a level 1 account.
		windows.Register(game, "player02", "secret02", record::onFinished);
		assertEquals(0, nextResult(1)[0]);
		assertEquals(1, server.account("player02").level);

		// login reports through record itself, with the user name in r[2].
		windows.login(game, "player02", "secret02", "", record);
		r = nextResult(2);
		assertEquals(0, r[0]);
		assertEquals("player02", r[2]);

		// doAutoLogin answers through the GcAccount handler rather than a listener, and afterwards
		// getGcUserName returns the name.
		windows.doAutoLogin(game, "player02", "1", "secret02", false);
		Message m = next();
		assertEquals(10023, m.what);
		assertEquals("player02", m.getData().getString("userId"));
		assertEquals("player02", account.getGcUserName());
		assertFalse(server.requests().toString().contains("secret02"));
	}

	@Test
	public void windowsAutoLoginFailureOpensLoginDialog() {
		GcAccount account = initAccount();
		// With the service unreachable, the windows auto login falls back to the
		// GCWebViewDialogWindows login dialog and sends no handler message.
		GameCombInterface.SDK_BASE_URL_TEST = server.getUrl() + "/missing";
		account.getInterfaceWindows().doAutoLogin(game, "player02", "1", "secret02", false);
		waitFor(() -> ShadowDialog.getLatestDialog() instanceof GCWebViewDialogWindows);
		assertTrue(messages.isEmpty());
	}

	/** Starts the task for userId buying for price, and returns the bridge of the dialog it opens. */
	GcWebDialog.JsBridge consume(ConsumeInfo info, int balance, int price, BwConsumeAndPayTask.ConsumeAndPayTaskListener l) {
		initAccount();
		server.addAccount("player01", "secret01");
		// The balance decides the page: enough for consumeValue gives the confirm page, less gives
		// the pay page.
		server.setBalance("player01", balance);
		info.userId = "player01";
		// The ampersand tests URL encoding: enoughBalanceConfirmsThenBuys expects it as %26.
		info.productName = "Gold & gems";
		info.payInfo = "100 gold";
		info.consumeValue = price;
		new BwConsumeAndPayTask(game, info, l).execute();
		// Waits until the dialog is shown as well as created, so its WebView and bridge exist.
		waitFor(() -> ShadowDialog.getLatestDialog() instanceof GcWebDialog && ShadowDialog.getLatestDialog().isShowing());
		Dialog dialog = ShadowDialog.getLatestDialog();
		// The WebView is the first child of the content frame, and the object registered under
		// "android" is the bridge the page would call.
		WebView page = (WebView) ((ViewGroup) dialog.findViewById(android.R.id.content)).getChildAt(0);
		return (GcWebDialog.JsBridge) shadowOf(page).getJavascriptInterface("android");
	}

	/**
	 * Records every outcome into results: the parent's pay listener adds code and order id,
	 * consume results add code, message and balance, and a cancelled payment adds one marker.
	 * "alipay" is the channel the shortfall order is sent to.
	 */
	class Consumer extends BwConsumeAndPayTask.DefaultConsumeAndPayTaskListener {
		Consumer() {
			super("alipay", (code, bwOrderId, error) -> results.add(new Object[] { code, bwOrderId }));
		}

		@Override
		public void onConsumeResult(int code, String message, int balance) {
			results.add(new Object[] { code, message, balance });
		}

		@Override
		public void onPaymentCancelled(ConsumeInfo info) {
			results.add(new Object[] { "cancelled" });
		}
	}

	@Test
	public void enoughBalanceConfirmsThenBuys() {
		// Balance 1000, price 300: confirming leaves 1000 - 300 = 700 in r[2] and on the server,
		// and logs the consume under payInfo at 300 cents.
		GcWebDialog.JsBridge page = consume(new ConsumeInfo(), 1000, 300, new Consumer());
		assertTrue(dialogUrl(), dialogUrl().contains("&productName=Gold%20%26%20gems&"));
		page.confirmConsume();
		Object[] r = nextResult(0);
		assertEquals(0, r[0]);
		assertEquals(700, r[2]);
		SdkServerStub.Account player = server.account("player01");
		assertEquals(700, player.balance);
		assertEquals("100 gold", player.consumes.get(0).gameName);
		assertEquals(300, player.consumes.get(0).cents);
	}

	@Test
	public void cancelledConsumeGives10051() {
		GcWebDialog.JsBridge page = consume(new ConsumeInfo(), 1000, 300, new Consumer());
		// Cancelling reports 10051 with the user-cancel string and leaves the balance at 1000.
		page.cancelConsume();
		Object[] r = nextResult(0);
		assertEquals(10051, r[0]);
		assertEquals(game.getString(com.bw.gamecomb.util.BwR.string.gc_string_usercancel), r[1]);
		assertEquals(1000, r[2]);
		assertEquals(1000, server.account("player01").balance);
	}

	@Test
	public void shortBalanceAsksToPayTheShortfall() {
		// PaymentChannels keeps the last order statically, so it is cleared first.
		PaymentChannels.reset();
		GcWebDialog.JsBridge page = consume(new PaymentInfo(), 100, 500, new Consumer());
		// Balance 100 against price 500 leaves a shortfall of 500 - 100 = 400, which the page
		// offers to pay.
		assertEquals(400, page.getPayAmount());
		page.confirmPay(400);
		Object[] r = nextResult(0);
		// The order goes to the alipay channel with 400 as its amount; the channel answers
		// CANCELLED, so the balance stays at 100.
		assertEquals(PaymentChannels.CANCELLED, r[0]);
		assertEquals("alipay", PaymentChannels.lastOrder[0]);
		assertEquals("400", PaymentChannels.lastOrder[2]);
		assertEquals(100, server.account("player01").balance);
	}
}
