/*
 * Tests the exit popup, the more-games list and the floating ball through GameCombSDK and
 * GcPayment, using Robolectric to start the activities and service the game asked for. Game lists
 * come from server.addGame and load in the background, so tests poll with settle, which also moves
 * the main looper clock until rows and icons appear. The ball and its panel are found among the
 * views of the application WindowManager, and only allows at most one of each type.
 * removeBallAndSettle runs after every test to hide the ball and wait for list loads to end.
 */
package com.bw.gamecomb.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.AsyncTask;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.TextView;

import com.bw.gamecomb.SdkTestSupport;
import com.bw.gamecomb.adapter.ExitGameAdapter;
import com.bw.gamecomb.adapter.MoreGameAdapter;
import com.bw.gamecomb.floatsystem.FloatWindowBigView;
import com.bw.gamecomb.floatsystem.FloatWindowService;
import com.bw.gamecomb.floatsystem.FloatWindowSmallView;
import com.bw.gamecomb.floatsystem.MyWindowManager;
import com.bw.gamecomb.gc.GameCombSDK;
import com.bw.gamecomb.payment.GcPayment;
import com.bw.gamecomb.util.BwR;
import com.bw.gamecomb.util.BwUserInfo;
import com.bw.gamecomb.util.Util;

import java.time.Duration;
import java.util.List;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowWindowManagerImpl;

/** The exit popup, the more-games list and the floating ball. */
@RunWith(RobolectricTestRunner.class)
public class ExitMoreFloatTest extends SdkTestSupport {

	/** The ball's windows are static: a failed test must not leave them to the next. */
	@After
	public void removeBallAndSettle() {
		MyWindowManager.hideTheFloatView(game);
		// list loads still running must reach the stand-in before it stops
		waitFor(() -> ((ThreadPoolExecutor) AsyncTask.THREAD_POOL_EXECUTOR).getActiveCount() == 0);
	}

	/** The stand-in's games: this game (1001), which no list offers to itself, and the others. */
	private void addGames(int... ids) {
		server.addGame(1001, "This game", "Played now");
		for (int n : ids)
			server.addGame(n, "Game " + n, "Introduction of game " + n);
	}

	@Test
	public void exitPopupListsGamesAndReportsConfirm() {
		// Games 7 and 8 are added alongside 1001, and the grid must hold exactly two rows, so 1001
		// is left out.
		addGames(7, 8);
		GameCombSDK sdk = initSdk(true);
		Results exit = new Results();
		sdk.openExitPopup(game, exit);
		ActivityController<ExitActivity> c = start(ExitActivity.class);
		AbsListView grid = (AbsListView) c.get().findViewById(BwR.id.exit_gridview);
		// getChildCount counts rows already laid out, which happens only after the list loads and
		// the looper runs.
		settle(() -> grid.getChildCount() == 2);
		View first = grid.getChildAt(0);
		assertEquals("Game 7", text(first, BwR.id.game_name));
		assertEquals("Introduction of game 7", text(first, BwR.id.game_desc));
		iconArrives(first);
		// Tapping the icon opens the game's download URL under the server address.
		first.findViewById(BwR.id.game_icon).performClick();
		assertEquals(server.getUrl() + "/download/7", shadowOf(c.get()).getNextStartedActivity().getDataString());
		// a reload empties the list at once, and the grid hears of it
		((ExitGameAdapter) grid.getAdapter()).reloadNotificationList();
		assertEquals(0, grid.getCount());
		settle(() -> grid.getCount() == 2);

		// The exit button finishes the activity but reports nothing; code 0 arrives only after
		// pause, stop and destroy.
		click(c.get(), BwR.string.bw_text_exit);
		assertTrue(c.get().isFinishing());
		assertTrue(exit.calls.isEmpty());
		c.pause().stop().destroy();
		assertEquals(0, exit.code());
	}

	@Test
	public void exitPopupCancelAndBackReportOne() {
		GameCombSDK sdk = initSdk(true);
		Results exit = new Results();
		sdk.openExitPopup(game, exit);
		ActivityController<ExitActivity> c = start(ExitActivity.class);
		// Cancel reports 1 at once, and the later destroy must not add a second call.
		click(c.get(), BwR.string.bw_text_cancel);
		assertTrue(c.get().isFinishing());
		assertEquals(1, exit.code());
		c.pause().stop().destroy();
		assertEquals("destroy after cancel reports nothing more", 1, exit.calls.size());

		Results back = new Results();
		sdk.openExitPopup(game, back);
		ExitActivity a = start(ExitActivity.class).get();
		// The back key reports 1, the same as cancel.
		a.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		assertEquals(1, back.code());
	}

	@Test
	public void gameOwnExitDialogReportsEachButton() {
		// With initSdk(false) no ExitActivity starts; an AlertDialog appears whose positive button
		// gives 0 and negative button gives 1.
		GameCombSDK sdk = initSdk(false);
		Results exit = new Results();
		sdk.openExitPopup(game, exit);
		assertNull(shadowOf(game).getNextStartedActivity());
		ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		assertEquals(0, exit.code());

		Results cancel = new Results();
		sdk.openExitPopup(game, cancel);
		ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
		assertEquals(1, cancel.code());
	}

	@Test
	public void moreGamesListsDownloadsAndCloses() {
		// Three other games, so row index 1 is game 5.
		addGames(4, 5, 6);
		initSdk(true);
		GcPayment.getInstance().moreGame(game);
		ActivityController<MoreGameActivity> c = start(MoreGameActivity.class);
		MoreGameActivity more = c.get();
		AbsListView list = (AbsListView) more.findViewById(BwR.id.more_game_listview);
		// More than one child must be laid out, because row 1 is read next.
		settle(() -> list.getCount() == 3 && list.getChildCount() > 1);
		View row = list.getChildAt(1);
		assertEquals("Game 5", text(row, BwR.id.game_name));
		assertEquals("Introduction of game 5", text(row, BwR.id.game_desc));
		iconArrives(row);
		row.findViewById(BwR.id.game_download_btn).performClick();
		Intent view = shadowOf(more).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, view.getAction());
		assertEquals(server.getUrl() + "/download/5", view.getDataString());
		((MoreGameAdapter) list.getAdapter()).reloadNotificationList();
		// As with the exit grid, a reload clears the count at once and then refills it.
		assertEquals(0, list.getCount());
		settle(() -> list.getCount() == 3);

		click(more, BwR.string.bw_text_cancel);
		assertTrue(more.isFinishing());

		((GcPayment) GcPayment.getInstance()).doMoreGames(game);
		MoreGameActivity second = start(MoreGameActivity.class).get();
		GcPayment.getInstance().finishUserCenterActivity(game);
		assertTrue(second.isFinishing());
	}

	@Test
	public void floatingBallBeforeLoginShowsNothing() {
		GameCombSDK sdk = initSdk(true);
		// With no login yet, no service starts and no window shows.
		sdk.showFloatingView(game);
		assertNull(shadowOf(game).getNextStartedService());
		assertFalse(MyWindowManager.isWindowShowing());
	}

	@Test
	public void floatingBallPanelButtons() {
		GameCombSDK sdk = initSdk(true);
		server.addAccount("player1", "secret1");
		// A stored last login lets startLogin succeed with code 0 and no screen, which the ball
		// needs in order to show.
		Util.setLastLoginInfo(game, new BwUserInfo("player1", "secret1", "", "", 1).toString());
		Results login = new Results();
		sdk.startLogin(game, login);
		assertEquals(0, login.code());

		sdk.showFloatingView(game);
		// showFloatingView only starts FloatWindowService; runService creates it and runs its
		// start command, which adds the ball.
		FloatWindowService service = runService();
		View ball = only(FloatWindowSmallView.class);
		assertNotNull("no ball", ball);

		// Each panel button starts its screen or web dialog and closes the panel: more games,
		// member center, recharge page, forum page.
		tapPanelButton(ball, "button_gengduoyouxi");
		assertEquals(MoreGameActivity.class.getName(), shadowOf(game).getNextStartedActivity().getComponent().getClassName());
		assertNull("the panel closes after a button", only(FloatWindowBigView.class));
		tapPanelButton(ball, "button_yonghuzhongxin");
		assertEquals(UserCenterActivity.class.getName(), shadowOf(game).getNextStartedActivity().getComponent().getClassName());
		tapPanelButton(ball, "button_chongzhi");
		assertTrue(dialogUrl().contains("/pay.htm?action=recharge"));
		tapPanelButton(ball, "button_luntan");
		assertTrue(dialogUrl().contains("/UC.htm?action=forum"));

		// The last button left the panel closed, so the first tap opens it and the second folds
		// it.
		ball.performClick();
		ball.performClick();
		assertNull("a second tap folds the panel", only(FloatWindowBigView.class));
		ball.performClick();
		assertNotNull(only(FloatWindowBigView.class));
		// Hiding removes both views, and the service stops itself.
		sdk.hideFloatingView(game);
		assertFalse(ballShown());
		assertTrue(shadowOf(service).isStoppedBySelf());

		sdk.showFloatingView(game);
		runService();
		((GcPayment) GcPayment.getInstance()).resetFloatView(game);
		assertFalse(ballShown());
		runService();
		assertNotNull(only(FloatWindowSmallView.class));
		// onDestroy removes the ball and leaves no window showing.
		sdk.onDestroy(game);
		assertFalse(ballShown());
		assertFalse(MyWindowManager.isWindowShowing());

		// the game's own logout takes the ball down, as the member center's does
		sdk.showFloatingView(game);
		runService();
		Results out = new Results();
		sdk.logout(game, out);
		assertEquals(0, out.code());
		assertFalse(ballShown());
	}

	// ------------------------------------------------------------------ helpers

	/** Taps the ball, then the named button of the panel it opens. */
	private void tapPanelButton(View ball, String name) {
		ball.performClick();
		View panel = only(FloatWindowBigView.class);
		assertNotNull("no panel", panel);
		// The button id is resolved from its resource name in the game's package.
		panel.findViewById(game.getResources().getIdentifier(name, "id", game.getPackageName())).performClick();
	}

	private List<View> windowViews() {
		WindowManager wm = (WindowManager) game.getApplication().getSystemService(Context.WINDOW_SERVICE);
		// Robolectric's shadow of the window manager lists every view added to it, which is where
		// the ball and panel live.
		return ((ShadowWindowManagerImpl) Shadow.extract(wm)).getViews();
	}

	private boolean ballShown() {
		// The ball counts as shown while either the small ball or the big panel is attached.
		return only(FloatWindowSmallView.class) != null || only(FloatWindowBigView.class) != null;
	}

	/** The one window view of the type, or null. */
	private View only(Class<? extends View> type) {
		View found = null;
		for (View v : windowViews())
			if (type.isInstance(v)) {
				// A second match fails the test, so a window left over from an earlier show is
				// caught.
				assertNull("two " + type.getSimpleName(), found);
				found = v;
			}
		return found;
	}

	private FloatWindowService runService() {
		// Takes the next service the application started; it must be FloatWindowService.
		Intent intent = shadowOf(game.getApplication()).getNextStartedService();
		assertNotNull("no service started", intent);
		assertEquals(FloatWindowService.class.getName(), intent.getComponent().getClassName());
		// startCommand(0, 1) passes flags 0 and start id 1, as for a first start.
		return Robolectric.buildService(FloatWindowService.class, intent).create().startCommand(0, 1).get();
	}

	/** The activity the game started last, created and shown, with its controller. */
	private <T extends Activity> ActivityController<T> start(Class<T> type) {
		// Consumes the next started-activity intent, so successive calls check successive starts
		// in order.
		Intent intent = shadowOf(game).getNextStartedActivity();
		assertEquals(type.getName(), intent.getComponent().getClassName());
		// setup takes the activity through create, start and resume and makes it visible.
		return Robolectric.buildActivity(type, intent).setup();
	}

	/** Like waitFor, also moving the looper's clock on: Volley delivers images after a delay. */
	private static void settle(BooleanSupplier condition) {
		waitFor(() -> {
			// Each poll first moves the main looper on by 100 ms, then checks the condition.
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
			return condition.getAsBoolean();
		});
	}

	/** The row's icon is the stand-in's 32x32 PNG (the default one is 48x48), loaded through MyVolley. */
	private static void iconArrives(View row) {
		ImageView icon = (ImageView) row.findViewById(BwR.id.game_icon);
		settle(() -> icon.getDrawable() instanceof BitmapDrawable
				&& ((BitmapDrawable) icon.getDrawable()).getBitmap().getWidth() == 32);
	}

	private static String text(View row, int id) {
		return ((TextView) row.findViewById(id)).getText().toString();
	}

	/** Clicks the first view whose text or description is the string. */
	private static void click(Activity a, int stringId) {
		String s = a.getString(stringId);
		// Matches either the content description or a TextView's text, searching from the decor
		// view so the whole window is covered.
		View v = find(a.getWindow().getDecorView(), x -> s.equals(x.getContentDescription())
				|| x instanceof TextView && s.equals(((TextView) x).getText().toString()));
		assertNotNull(s, v);
		v.performClick();
	}
}
