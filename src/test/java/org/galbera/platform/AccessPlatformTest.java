/*
 * Drives AccessPlatform's sign-in, payment and account-centre calls against the DkPlatform
 * singleton, whose account and ordersPaid fields decide each outcome, and reads what reaches the
 * game through LibGame.calls. Sign-in and payment reach the game only when they succeed, and the
 * logout callback stops once the SDK is released.
 */
package org.galbera.platform;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.duoku.platform.DkPlatform;
import com.duoku.platform.entry.DkBaseUserInfo;

import java.util.Arrays;
import java.util.Collections;

import libgame.LibGame;

import org.galbera.Start;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AccessPlatformTest {

	private final DkPlatform sdk = DkPlatform.getInstance();

	@Before
	public void launch() throws Exception {
		// Launches first so the activity's own start-up calls are wiped below; the singleton and
		// the static call list outlive each test, hence the reset.
		Start.launch();
		sdk.account = null;
		sdk.ordersPaid = false;
		LibGame.calls.clear();
	}

	@Test
	public void signInHandsTheAccountOnAndAFailureBlocksNothing() {
		AccessPlatform.sid = null;
		// With no account dkLogin reports failure, and the test expects sid unchanged and nothing
		// sent to the game.
		AccessPlatform.PlatformLogin("", "");
		assertNull(AccessPlatform.sid);
		assertEquals(Collections.emptyList(), LibGame.calls);

		sdk.account = new DkBaseUserInfo("player", "42");
		AccessPlatform.PlatformLogin("", "");

		assertEquals("player", AccessPlatform.login_name);
		assertEquals("player", AccessPlatform.nick_name);
		assertEquals("42", AccessPlatform.sid);
		// Two spaces follow the callback name because receive puts a space before each argument
		// and the first argument prints empty.
		assertEquals(Arrays.asList("SetAccountName player", "SetNickName player", "SetSid 42", "PlatformLogin_CallBack  5"),
				LibGame.calls);
	}

	@Test
	public void payChargesATierAndHandsOnOnlyPaidOrders() {
		AccessPlatform.PlatformSetRoleID("7");
		AccessPlatform.PlatformSetServerID("s1");

		// Unpaid: dkUniPayForCoin hands ordersPaid false to doOrderCheck, so the order lands in
		// the SDK fields but nothing reaches the game; 50 is charged as 6, and aid joins role and
		// server with a hyphen.
		AccessPlatform.PlatformPay(50);
		assertEquals(6, sdk.amount);
		assertEquals("7-s1", sdk.aid);
		assertEquals(10, sdk.exchangeRatio);
		assertTrue(sdk.orderId.matches("[0-9a-f]{32}"));
		assertEquals(Collections.emptyList(), LibGame.calls);

		String unpaidOrder = sdk.orderId;
		sdk.ordersPaid = true;
		AccessPlatform.PlatformPay(68);
		assertEquals(68, sdk.amount);
		assertTrue(sdk.orderId.matches("[0-9a-f]{32}"));
		// Each payment gets a fresh 32-hex-digit order ID. The price reaches the game as a float,
		// hence 68.0.
		assertNotEquals(unpaidOrder, sdk.orderId);
		assertEquals(Arrays.asList("SetPayPrice 68.0", "SetPayWayId 0", "PlatformPay_CallBack " + sdk.orderId),
				LibGame.calls);
	}

	@Test
	public void accountCentreLogsOut() {
		// dkAccountManager returns early without an account, so one is set here for the logout
		// callback to fire.
		sdk.account = new DkBaseUserInfo("player", "42");

		AccessPlatform.PlatformUserCenter();

		assertEquals(Arrays.asList("PlatformLogout_CallBack"), LibGame.calls);
	}

	@Test
	public void releaseOnSpecialCaseOneAndOnDestroy() throws Exception {
		AccessPlatform.PlatformSpecialCase(2);
		sdk.account = new DkBaseUserInfo("player", "42");
		AccessPlatform.PlatformUserCenter();
		assertEquals(Arrays.asList("PlatformLogout_CallBack"), LibGame.calls);

		LibGame.calls.clear();
		// Case 1 is expected to drop the logout listener, so signing out now sends nothing; case 2
		// above left it in place.
		AccessPlatform.PlatformSpecialCase(1);
		sdk.account = new DkBaseUserInfo("player", "42");
		AccessPlatform.PlatformUserCenter();
		assertEquals(Collections.emptyList(), LibGame.calls);

		// Destroying a freshly launched activity must also release it. The account is set
		// afterwards because releasing clears it.
		Start.launch().pause().stop().destroy();
		LibGame.calls.clear();
		sdk.account = new DkBaseUserInfo("player", "42");
		AccessPlatform.PlatformUserCenter();
		assertEquals(Collections.emptyList(), LibGame.calls);
	}
}
