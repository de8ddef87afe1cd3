// Stand-in for the Duoku SDK, a sign-in and billing service. Nothing is sent anywhere: an account
// is signed in, and orders are paid, only by a test's own call setting account and ordersPaid.
package com.duoku.platform;

import android.app.Activity;

import com.duoku.platform.entry.DkBaseUserInfo;

public class DkPlatform {

	private static final int LOGIN_SUCCESS = 1021;
	private static final int LOGIN_NO_ACCOUNT = 1106;

	private static final DkPlatform instance = new DkPlatform();

	public Activity activity;
	public DkPlatformSettings settings;
	public int screenOrientation;
	public DkBaseUserInfo account;
	public boolean ordersPaid;
	public int exchangeRatio;
	public String description;
	public String orderId;
	public int amount;
	public String aid;
	private DkProCallbackListener.OnUserLogoutLister logoutListener;

	public static DkPlatform getInstance() {
		return instance;
	}

	public void init(Activity activity, DkPlatformSettings settings) {
		this.activity = activity;
		this.settings = settings;
	}

	public void dkSetScreenOrientation(int orientation) {
		screenOrientation = orientation;
	}

	public void dkSetOnUserLogoutListener(DkProCallbackListener.OnUserLogoutLister listener) {
		logoutListener = listener;
	}

	public void dkLogin(Activity activity, DkProCallbackListener.OnLoginProcessListener listener) {
		listener.onLoginProcess(account != null ? LOGIN_SUCCESS : LOGIN_NO_ACCOUNT);
	}

	public DkBaseUserInfo dkGetMyBaseInfo(Activity activity) {
		return account;
	}

	public void dkUniPayForCoin(Activity activity, int exchangeRatio, String description, String orderId,
			int amount, String aid, DkProCallbackListener.OnExitChargeCenterListener listener) {
		this.exchangeRatio = exchangeRatio;
		this.description = description;
		this.orderId = orderId;
		this.amount = amount;
		this.aid = aid;
		listener.doOrderCheck(ordersPaid, orderId);
	}

	/** The account centre, where the player signs out. */
	public void dkAccountManager(Activity activity) {
		if (account == null) {
			return;
		}
		account = null;
		if (logoutListener != null) {
			logoutListener.onUserLogout();
		}
	}

	public void dkReleaseResource(Activity activity) {
		this.activity = null;
		logoutListener = null;
		account = null;
	}
}
