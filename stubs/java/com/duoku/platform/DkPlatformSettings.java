// Stand-in for the Duoku SDK's settings, a sign-in and billing service: it keeps what the game
// sets.
package com.duoku.platform;

public class DkPlatformSettings {

	public enum GameCategory { ONLINE_Game }

	public static final int SCREEN_ORIENTATION_PORTRAIT = 1;

	public GameCategory gameCategory;
	public String mAppid;
	public String mAppkey;

	public void setGameCategory(GameCategory gameCategory) {
		this.gameCategory = gameCategory;
	}

	public void setmAppid(String appid) {
		mAppid = appid;
	}

	public void setmAppkey(String appkey) {
		mAppkey = appkey;
	}
}
