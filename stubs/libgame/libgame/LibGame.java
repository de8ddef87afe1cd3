// Stand-in for libgame, the game's native library (the engine and the game's C++ code): a
// Robolectric shadow of AccessPlatform's native methods. It keeps each call, in order, and
// prints it as one line.
package libgame;

import java.util.ArrayList;
import java.util.List;

import org.galbera.platform.AccessPlatform;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(AccessPlatform.class)
public class LibGame {

	/** Each call as its name and arguments, joined by spaces, such as "SetSid 42". */
	public static final List<String> calls = new ArrayList<String>();

	private static void receive(String name, Object... args) {
		StringBuilder call = new StringBuilder(name);
		for (Object arg : args) {
			call.append(' ').append(arg);
		}
		calls.add(call.toString());
		System.out.println("game: " + call);
	}

	@Implementation
	protected void SetLoginType(String logintype) {
		receive("SetLoginType", logintype);
	}

	@Implementation
	protected void SetSid(String sid) {
		receive("SetSid", sid);
	}

	@Implementation
	protected void SetAccountName(String accountName) {
		receive("SetAccountName", accountName);
	}

	@Implementation
	protected void SetNickName(String nickname) {
		receive("SetNickName", nickname);
	}

	@Implementation
	protected void SetPayPrice(float price) {
		receive("SetPayPrice", price);
	}

	@Implementation
	protected void SetPayWayId(int paywayid) {
		receive("SetPayWayId", paywayid);
	}

	@Implementation
	protected void PlatformLogin_CallBack(String etoken, int login_mode) {
		receive("PlatformLogin_CallBack", etoken, login_mode);
	}

	@Implementation
	protected void PlatformPay_CallBack(String orderid) {
		receive("PlatformPay_CallBack", orderid);
	}

	@Implementation
	protected void PlatformLogout_CallBack() {
		receive("PlatformLogout_CallBack");
	}
}
