/*
 * Checks two GameCombSDK entry points: init with game and channel ids reports code 0 to its
 * callback, and startLogin with no stored account opens GcLoginActivity on its first-login
 * fragment.
 */
package com.bw.gamecomb.gc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.bw.gamecomb.SdkTestSupport;
import com.bw.gamecomb.fragment.FirstLoginFragment;
import com.bw.gamecomb.ui.GcLoginActivity;
import com.bw.gamecomb.util.BwR;

import java.util.HashMap;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class GameCombSDKTest extends SdkTestSupport {

	@Test
	public void initReachesItsCallback() {
		Results init = new Results();
		new GameCombSDK().init(game, "1001", "2001", 0, 0, "zh-cn", true, new HashMap<String, String>(), init);
		assertEquals(0, init.code());
	}

	@Test
	public void startLoginWithNoStoredAccountOpensTheFirstLoginScreen() {
		GameCombSDK sdk = initSdk(true);
		sdk.startLogin(game, new Results());
		// Which fragment sits in fragment_container tells which login screen is showing.
		GcLoginActivity login = nextActivity(GcLoginActivity.class);
		assertTrue(login.getSupportFragmentManager().findFragmentById(BwR.id.fragment_container) instanceof FirstLoginFragment);
	}
}
