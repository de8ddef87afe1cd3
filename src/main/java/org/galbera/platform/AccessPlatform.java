/*
 * Bridges the game's native code and the platform layer. Static methods called from the game
 * either forward to PlatFormOperation or store session values. The native methods carry login,
 * logout, payment and user data back into the game. Login results land in the static name and sid
 * fields, and PlatformPay joins the stored role and server IDs into each order's account ID.
 */
package org.galbera.platform;

import java.util.UUID;

import org.cocos2dx.lib.Cocos2dxGLSurfaceView;
import org.cocos2dx.plugin.PluginWrapper;
import org.galbera.cardgame.dk.cardgame;

public class AccessPlatform {
	
	/**
	 * Filled by the login handler in PlatFormOperation and then passed to the native setters on
	 * the GL thread.
	 */
	public static String login_name;
	public static String nick_name;
	public static String sid;
	public static String m_RoleID;
	public static String m_ServerID;
	public static String m_accessToken;
	/**
	 * Must run after the activity instance is set, because PluginWrapper.init and the SDK init
	 * both use it.
	 */
	public static void PlatformInit(){
		PlatFormOperation.PlatFormInit();
		
		PluginWrapper.init(cardgame.getInstance());
		PluginWrapper.setGLSurfaceView(Cocos2dxGLSurfaceView.getInstance());
	}
	
	/**
	 * Both arguments are ignored. A second call while a login is still pending returns without
	 * effect.
	 */
	public static void PlatformLogin(String userId, String orderid){
		PlatFormOperation.PlatformLogin();
	}

	public static void PlatformPay(int PayMoney){
		PlatFormOperation.PlatformPay(PayMoney);
	}
	
	public static void PlatformDestory(){
		PlatFormOperation.PlatformDestory();
	}
	
	public static void PlatformLogout(){
	}
	
	public static void PlatformSpecialCase(int caseID){
		PlatFormOperation.PlatformSpecialCase(caseID);
	}
	
	/**
	 * Only stored here. PlatformPay reads it together with the server ID to build the order's
	 * account ID.
	 */
	public static void PlatformSetRoleID(final String roleID){
		m_RoleID = roleID;
	}
	
	public static void PlatformSetServerID(final String serverID){
		m_ServerID = serverID;
	}
	
	public static void PlatformSetAccessToken(final String accessToken){
		m_accessToken = accessToken;
	}
	
	public static void PlatformUserCenter(){
		PlatFormOperation mOperation = new PlatFormOperation();
		mOperation.PlatformUserCenter();
	}
	
	public static String getUUID(){
		UUID uuid = UUID.randomUUID();
		String uniqueId = uuid.toString();
		// Drops the four hyphens from the 36-character 8-4-4-4-12 UUID text, leaving 32 hex digits
		// that serve as the order ID.
		return uniqueId.substring(0,8)+uniqueId.substring(9,13)+uniqueId.substring(14,18)+uniqueId.substring(19,23)+uniqueId.substring(24);
	}
	
	/**
	 * Implemented in native code. The Java side invokes them on the GL thread through
	 * runOnGLThread.
	 */
	public native void PlatformPay_CallBack(final String orderid); 
	public native void PlatformLogout_CallBack();
	public native void PlatformSpecificCallback(final int caseID);
	public native void PlatformLogin_CallBack(final String etoken, final int login_mode);
	
	//设置登录类型
	public native void SetLoginType(final String logintype);
	
	//设置登陆用户sid
	public native void SetSid(final String sid);
	//设置登陆用户账号名
	public native void SetAccountName(final String accountName);
	//设置支付方式id
	public native void SetPayWayId(final int paywayid);
	//设置支付金额
	public native void SetPayPrice(final float price);
	//设置用户昵称
	public native void SetNickName(final String nickname);
	
}
