/*
 * Base class for SDK tests. Before each test it starts SdkServerStub, points the test base URL at
 * it and plants a client MessageHelper built from the server's public key. It then clears
 * GcAccount's static state and builds a game activity, and after each test it stops the server.
 * The helpers drive Robolectric's main looper until background work posts back, search dialog view
 * trees, read the URL a web dialog loaded and fetch the activity the game started. Results records
 * callbacks so tests can await the latest one.
 */
package com.bw.gamecomb;

import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.bw.gamecomb.account.GcAccount;
import com.bw.gamecomb.gc.GameCombSDK;
import com.bw.gamecomb.remote.BaseUserLite;
import com.bw.gamecomb.security.java.MessageHelper;
import com.bw.gamecomb.stub.Callback;
import com.bw.gamecomb.stubs.SdkServerStub;
import com.bw.gamecomb.ui.GameCombInterface;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;
import java.util.function.Predicate;

import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

/** Starts the stand-in service per test, points the SDK at it and gives a game activity. */
public abstract class SdkTestSupport {
	protected SdkServerStub server;
	protected Activity game;

	@Before
	public void startService() throws Exception {
		server = SdkServerStub.start();
		GameCombInterface.SDK_BASE_URL_TEST = server.getUrl();
		// messageHelper is static, hence the null target. It is replaced so that SDK requests use
		// this test server's key.
		Field helper = BaseUserLite.class.getDeclaredField("messageHelper");
		helper.setAccessible(true);
		helper.set(null, MessageHelper.initAsClient(server.getPublicKey()));
		// The SDK's singletons outlive a test in Robolectric's sandbox.
		Field instance = GcAccount.class.getDeclaredField("Instance");
		instance.setAccessible(true);
		// Clearing Instance and sActivityMap discards whatever the previous test left in these
		// statics.
		instance.set(null, null);
		GcAccount.sActivityMap.clear();
		game = Robolectric.buildActivity(Activity.class).setup().get();
		// Granted at install to an app whose manifest asks for it; the web dialogs check it.
		shadowOf(game.getApplication()).grantPermissions(Manifest.permission.INTERNET);
	}

	@After
	public void stopService() {
		server.stop();
	}

	/** Runs the main looper until the condition holds; background tasks post back to it. */
	public static void waitFor(BooleanSupplier condition) {
		// The deadline is ten seconds of wall-clock time. Each round idles the main looper and
		// then sleeps 10 ms, giving at most about a thousand rounds before fail throws.
		long end = System.currentTimeMillis() + 10000;
		while (!condition.getAsBoolean()) {
			if (System.currentTimeMillis() > end) fail("timed out");
			shadowOf(Looper.getMainLooper()).idle();
			try {
				Thread.sleep(10);
			} catch (InterruptedException e) {
				throw new RuntimeException(e);
			}
		}
	}

	/** The first view under v, v included, that p accepts, or null. */
	protected static View find(View v, Predicate<View> p) {
		// The search is depth-first and pre-order. v is tested before its children, and children
		// are tried in index order, so the first match in that order wins.
		if (p.test(v))
			return v;
		if (v instanceof ViewGroup)
			for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
				View f = find(((ViewGroup) v).getChildAt(i), p);
				if (f != null)
					return f;
			}
		return null;
	}

	/** The page the latest web dialog loaded (it posts the load). */
	protected static String dialogUrl() {
		// The dialog posts its load, so the looper is idled first. Without that, the loaded URL
		// might not be recorded yet.
		shadowOf(Looper.getMainLooper()).idle();
		Dialog d = ShadowDialog.getLatestDialog();
		assertTrue(d.isShowing());
		WebView web = (WebView) find(d.getWindow().getDecorView(), v -> v instanceof WebView);
		return shadowOf(web).getLastLoadedUrl();
	}

	/** GameCombSDK initialised in test mode on the game activity, as a game does it. */
	protected GameCombSDK initSdk(boolean isGcExit) {
		GameCombSDK sdk = new GameCombSDK();
		Map<String, String> extra = new HashMap<String, String>();
		if (isGcExit) extra.put("isGcExit", "true");
		Results init = new Results();
		// Uses game id 1001, channel 2001, orientation 0, server 0 and test mode. The init results
		// are collected but never awaited.
		sdk.init(game, "1001", "2001", 0, 0, "zh-cn", true, extra, init);
		return sdk;
	}

	/** The activity the game activity started last, created and shown. */
	protected <T extends Activity> T nextActivity(Class<T> type) {
		Intent intent = shadowOf(game).getNextStartedActivity();
		// getNextStartedActivity removes the intent it returns, so each call checks the next
		// activity in start order.
		if (intent == null || !intent.getComponent().getClassName().equals(type.getName())) fail("no " + type.getSimpleName() + " started: " + intent);
		return Robolectric.buildActivity(type, intent).setup().get();
	}

	/** Records each callback. */
	public static class Results implements Callback {
		public final List<Object[]> calls = new ArrayList<Object[]>();

		@Override
		public void onFinished(int code, String msg, String data) {
			// Stores the boxed code, the message and the data in one array per call, in arrival
			// order.
			calls.add(new Object[] { code, msg, data });
		}

		/**
		 * Waits only until some call has arrived, then returns the code of the latest one. If a
		 * call is already recorded, it returns at once.
		 */
		public int code() {
			waitFor(() -> !calls.isEmpty());
			return (Integer) calls.get(calls.size() - 1)[0];
		}

		/**
		 * Does not wait. Call code() first, or an empty list throws IndexOutOfBoundsException.
		 */
		public String data() {
			return (String) calls.get(calls.size() - 1)[2];
		}
	}
}
