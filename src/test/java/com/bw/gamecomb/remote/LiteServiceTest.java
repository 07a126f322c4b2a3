/*
 * Calls the Lite request classes directly against the server and checks the integer code each one
 * returns. Registering and then logging in show the two classes share the account: the same user
 * id comes back, along with the name and a sign. Each request class is then called with the server
 * stopped, and each must return -1 rather than throw.
 */
package com.bw.gamecomb.remote;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import com.bw.gamecomb.SdkTestSupport;
import com.bw.gamecomb.lite.remote.BwActivationLite;
import com.bw.gamecomb.lite.remote.BwGameServerLoginLite;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LiteServiceTest extends SdkTestSupport {

	@Test
	public void registerThenLogIn() throws Exception {
		initSdk(true);
		BwRegisterLite register = new BwRegisterLite();
		// register returns 0 and keeps the new id for getUserId.
		assertEquals(0, register.register("1001", "2001", "player01", "secret01"));
		String id = register.getUserId();
		assertNotNull(id);

		BwLoginLite login = new BwLoginLite();
		// The id, name and sign are read from the same instance that made the call.
		assertEquals(0, login.login("1001", "2001", "player01", "secret01", "", 1));
		assertEquals(id, login.getUserId());
		assertEquals("player01", login.getUserName());
		assertNotNull(login.getSign());

		// A wrong password gives 12 at this level, while GameCombSDK reports 16 for the same case;
		// an unknown user gives 11.
		assertEquals(12, new BwLoginLite().login("1001", "2001", "player01", "wrong999", "", 1));
		assertEquals(11, new BwLoginLite().login("1001", "2001", "nobody01", "secret01", "", 1));
	}

	@Test
	public void noReplyGivesMinusOne() throws Exception {
		initSdk(true);
		// With the server stopped before any call, no request gets a reply, so the argument values
		// do not matter.
		server.stop();
		assertEquals(-1, new BwChargeDetailsLite().chargeDetails("1001", "2001", "player01", "1", 1, "t", "A1"));
		assertEquals(-1, new BwChargeRecordsLite().chargeRecords("1001", "2001", "player01", "1", 1, "t", 0));
		assertEquals(-1, new BwConsumeRecordsLite().consumeRecords("1001", "2001", "player01", "1", 1, "t", 0));
		assertEquals(-1, new BwExitGamesLite().exitGames("1001", "2001", "player01", "1", 1, "t"));
		assertEquals(-1, new BwMoreGamesLite().moreGames("1001", "2001", "player01", "1", 1, "t"));
		assertEquals(-1, new BwLoginLite().login("1001", "2001", "player01", "secret01", "", 1));
		assertEquals(-1, new BwRegisterLite().register("1001", "2001", "player01", "secret01"));
		assertEquals(-1, new BwQuickRegisterLite().quickregister("1001", "2001"));
		assertEquals(-1, new BwUserStatusLite().userStatus("1001", "2001", "player01", 1));
		assertEquals(-1, new BwFindPwBySQLite().findPwBySQ("1001", "2001", "player01", 1));
		assertEquals(-1, new BwGetSecretQuestionLite().question("1001", "2001", "player01", 1));
		assertEquals(-1, new BwResetPwBySQLite().resetPwBySQ("1001", "2001", "player01", "q", "a"));
		assertEquals(-1, new BwGetSMSCodeLite().getSMSCode("1001", "2001", "player01", "123", "1"));
		assertEquals(-1, new BwResetPwBySPLite().resetPwBySP("1001", "2001", "player01", "123", "0000", "secret02"));
		assertEquals(-1, new BwResetPasswordLite().resetPassword("1001", "2001", "player01", "1", "", 1, "t", "secret02"));
		assertEquals(-1, new BwResetUserNameLite().resetUserName("1001", "2001", "player01", "1", "", 1, "t", "player02", "secret02"));
		assertEquals(-1, new BwSetSecretPhoneLite().setSecretPhone("1001", "2001", "player01", "1", 1, "123", "0000", "t"));
		assertEquals(-1, new BwSetSecretQuestionLite().setQuestion("1001", "2001", "player01", "1", 1, "q", "a", "t"));
		assertEquals(-1, new BwResetSecretQuestionLite().question("1001", "2001", "player01", 1, "{}", "t"));
		// The two classes from the lite package keep the same -1 rule.
		assertEquals(-1, new BwActivationLite().activation());
		assertEquals(-1, new BwGameServerLoginLite().gameServerLogin("player01", "zone1"));
	}
}
