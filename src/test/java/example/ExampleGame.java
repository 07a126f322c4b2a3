package example;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;

import com.bw.gamecomb.gc.GameCombSDK;
import com.bw.gamecomb.remote.BaseUserLite;
import com.bw.gamecomb.security.java.MessageHelper;
import com.bw.gamecomb.stub.Callback;
import com.bw.gamecomb.stubs.SdkServerStub;
import com.bw.gamecomb.ui.GameCombInterface;
import com.bw.gamecomb.ui.GcLoginActivity;
import com.bw.gamecomb.util.BwR;

import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The example game: starts the SDK the way a game does, under Robolectric, and prints what it shows. */
@RunWith(RobolectricTestRunner.class)
public class ExampleGame {

	/** The game's own activity. */
	public static class GameActivity extends Activity {
	}

	@Test
	public void play() throws Exception {
		SdkServerStub service = SdkServerStub.start();
		GameCombInterface.SDK_BASE_URL_TEST = service.getUrl();
		Field helper = BaseUserLite.class.getDeclaredField("messageHelper");
		helper.setAccessible(true);
		helper.set(null, MessageHelper.initAsClient(service.getPublicKey()));
		System.out.println("stand-in SDK service at " + service.getUrl());
		// the games that this game's more-games and exit lists offer
		service.addGame(1002, "Farm Story", "Grow crops and raise animals");
		service.addGame(1003, "Fish Pond", "Breed and sell fish");

		GameActivity game = Robolectric.buildActivity(GameActivity.class).setup().get();
		GameCombSDK sdk = new GameCombSDK();
		Map<String, String> extra = new HashMap<String, String>();
		extra.put("isGcExit", "true");
		sdk.init(game, "1001", "2001", 0, 0, "zh-cn", true, extra, new Callback() {
			@Override
			public void onFinished(int code, String msg, String data) {
				System.out.println("init callback: code=" + code + " msg=" + msg);
			}
		});
		sdk.startLogin(game, new Callback() {
			@Override
			public void onFinished(int code, String msg, String data) {
				System.out.println("login callback: code=" + code + " msg=" + msg + " data=" + data);
			}
		});
		// This runs whatever the SDK queued on the main looper, so that an activity it starts from
		// there is recorded before the next line reads it; if none was started,
		// getNextStartedActivity gives null and the next line throws.
		shadowOf(Looper.getMainLooper()).idle();
		Intent started = shadowOf(game).getNextStartedActivity();
		System.out.println("screen opened: " + started.getComponent().getClassName());
		// The login activity is built from the captured intent so it gets the SDK's extras, and
		// setup runs its lifecycle far enough that the fragment is attached.
		GcLoginActivity login = Robolectric.buildActivity(GcLoginActivity.class, started).setup().get();
		Fragment screen = login.getSupportFragmentManager().findFragmentById(BwR.id.fragment_container);
		System.out.println("login screen: " + screen.getClass().getSimpleName());
		service.stop();
	}
}
