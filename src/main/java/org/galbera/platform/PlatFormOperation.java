/*
 * Drives the DkPlatform SDK for login, payment, account management and teardown, and passes
 * results back to the game's native code. Each result from a platform callback is posted to the GL
 * thread with runOnGLThread before native methods are called on a new AccessPlatform. PlatFormInit
 * must run first: it sets the login type, initialises the SDK in portrait mode and registers the
 * logout listener. Pending login and payment state lives in static fields shared between each
 * request and its callback.
 */
package org.galbera.platform;

import android.util.Log;

import com.duoku.platform.DkPlatform;
import com.duoku.platform.DkPlatformSettings;
import com.duoku.platform.DkProCallbackListener;
import com.duoku.platform.entry.DkBaseUserInfo;

import org.galbera.cardgame.dk.cardgame;

public class PlatFormOperation {
	
	static String appId = "YOUR_APP_ID";
	static String appKey = "YOUR_APP_KEY";
	
	static boolean pay = false;
	/**
	 * Guards PlatformLogin so only one login request is open at a time. It is cleared when the
	 * callback reports any result.
	 */
	static boolean login = false;
	static DkProCallbackListener.OnExitChargeCenterListener mOnExitChargeCenterListener = null;	
	/**
	 * orderid is generated for each payment. orderidTemp holds the ID the platform reports back in
	 * doOrderCheck, and that is the ID passed to the game.
	 */
	static String orderid;
	static String orderidTemp;
	static String aid;
	/**
	 * The order-check runnable reads this later, so it reports the amount of the most recent
	 * PlatformPay call.
	 */
	static int orderamount;
	static public void PlatFormInit()
	{		
		cardgame.getInstance().runOnGLThread(new Runnable() {
			@Override
			public void run() {
				AccessPlatform mPlatform = new AccessPlatform();
				mPlatform.SetLoginType("duoku");
			}
		});	
		
		DkPlatformSettings appInfo = new DkPlatformSettings();
		appInfo.setGameCategory(DkPlatformSettings.GameCategory.ONLINE_Game);
		appInfo.setmAppid(appId);
		appInfo.setmAppkey(appKey);
		DkPlatform.getInstance().init(cardgame.getInstance(), appInfo);
		
		DkPlatform.getInstance().dkSetScreenOrientation(DkPlatformSettings.SCREEN_ORIENTATION_PORTRAIT);
		
		DkPlatform.getInstance().dkSetOnUserLogoutListener(new DkProCallbackListener.OnUserLogoutLister() {  
			@Override  
			public void onUserLogout() { 
				cardgame.getInstance().runOnGLThread(new Runnable() {
					@Override
					public void run() {
						AccessPlatform mPlatform = new AccessPlatform();
						mPlatform.PlatformLogout_CallBack();
					}
				});					
			} 	
		} );		
	}
	
	static public void PlatformLogin()
	{
		if (!login) {
			login = true;
		} else {
			return;
		}
		
		DkPlatform.getInstance().dkLogin( cardgame.getInstance(), new DkProCallbackListener.OnLoginProcessListener() {
			@Override
			public void onLoginProcess(int paramInt) {
				login = false;
				switch (paramInt) {
				// Only result code 1021 is acted on. Every other code just clears the login flag.
				case 1021:
					DkBaseUserInfo baseInfo =DkPlatform.getInstance().dkGetMyBaseInfo(cardgame.getInstance());
					AccessPlatform.login_name = baseInfo.getUserName();
					AccessPlatform.nick_name = baseInfo.getUserName();
					AccessPlatform.sid = baseInfo.getUid();
					
					cardgame.getInstance().runOnGLThread(new Runnable() {
						@Override
						public void run() {
							AccessPlatform mPlatform = new AccessPlatform();
							mPlatform.SetAccountName(AccessPlatform.login_name);
							mPlatform.SetNickName(AccessPlatform.nick_name);
							mPlatform.SetSid(AccessPlatform.sid);
							// The account name and nickname both come from getUserName, and the
							// sid is the platform uid. They are set before the login callback
							// within the same runnable.
							mPlatform.PlatformLogin_CallBack("", 5);							
						}
					});					
					break;
				default:
					break;
				}
			}
		});
	}
	
	/**
	 * Amounts outside the fixed tiers fall back to 6. For example, 50 becomes 6, while 68 passes
	 * through unchanged.
	 */
	static public void PlatformPay(int PayMoney)
	{	
		//仅支持固定档位金额，其余金额按6处理
		
		if(PayMoney==6||PayMoney==30||PayMoney==68||PayMoney==128||PayMoney==328||PayMoney==648){
			orderamount=PayMoney;
			
		}else{
			orderamount=6;
		}
		
				orderid = AccessPlatform.getUUID();
				
				// For example, role 1001 on server 3 gives 1001-3. If either setter has not run
				// yet, its part reads null.
				aid = AccessPlatform.m_RoleID + "-" + AccessPlatform.m_ServerID;

				// With a ratio of 10, a 68 payment corresponds to 680 diamonds.
				int exchangeRatio = 10; //充值比例:1元人民币兑多少钻石 
				String describe = "三国耍大牌道具"; //计费点的描述
				
		//初始化一个接口,在里面实现退出支付中心时被调用的接口函数
		mOnExitChargeCenterListener = new DkProCallbackListener.OnExitChargeCenterListener(){
				@Override
				public void doOrderCheck(boolean needcheck, String orderid) {
					//needcheck为true时通知游戏开始执行查单操作
					orderidTemp = orderid;
					Log.e("test", "orderid == " + orderid);
					// When needcheck is false, the order ID is still recorded but nothing is sent
					// to the game.
					if(needcheck){
						cardgame.getInstance().runOnGLThread(new Runnable() {
							@Override
							public void run() {
								AccessPlatform mPlatform = new AccessPlatform();
								float money = orderamount;
								mPlatform.SetPayPrice(money);
								Log.e("money", String.valueOf(money));
								// The pay-way ID is always 0, and the price is the stored tier
								// amount as a float, so 30 becomes 30.0.
								int pay_type = 0;
								mPlatform.SetPayWayId(pay_type);
								mPlatform.PlatformPay_CallBack(orderidTemp);
							}
						});							
					}
	    				} 	
					};

				DkPlatform.getInstance().dkUniPayForCoin(cardgame.getInstance(), 
						exchangeRatio, describe, orderid, orderamount, aid,
						mOnExitChargeCenterListener);
	}
	
	/**
	 * Runs through runOnUiThread, which executes the action at once when already on the UI thread,
	 * as it is when called from onDestroy.
	 */
	static public void PlatformDestory(){
		cardgame.getInstance().runOnUiThread(new Runnable() {
			@Override
			public void run() {	
				DkPlatform.getInstance().dkReleaseResource(cardgame.getInstance());
			}
		});		
	}
	
	/**
	 * Only case 1 is handled, by releasing platform resources. Other IDs are ignored.
	 */
	static public void PlatformSpecialCase(int caseID){
		if(caseID == 1){
			PlatformDestory();
		}
	}
	
	/**
	 * Opens the platform's account management screen. It is an instance method, so AccessPlatform
	 * creates an object to call it.
	 */
	public void PlatformUserCenter(){
		DkPlatform.getInstance().dkAccountManager(cardgame.getInstance());
	}
	
	public void PlatformLogout(){
	}
}
