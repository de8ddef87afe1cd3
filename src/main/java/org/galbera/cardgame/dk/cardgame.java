/*
 * Hosts the game as a Cocos2d-x activity and can lay an embedded web page over it. onCreate
 * publishes the instance through a static reference, keeps the screen on, adds an empty
 * full-screen frame for the page and starts the platform layer. The static entry points forward to
 * that instance. A page is opened or closed by running view work on the UI thread, which builds or
 * tears down a WebView inside a vertical layout in the frame and then hands focus back to the game
 * view.
 */
package org.galbera.cardgame.dk;

import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import org.cocos2dx.lib.Cocos2dxActivity;
import org.galbera.platform.AccessPlatform;

public class cardgame extends Cocos2dxActivity {

	/**
	 * Set in onCreate. The static entry points below and the platform classes all reach the
	 * activity through it, so they must not run before onCreate.
	 */
	private static cardgame me = null;
	private WebView m_webView;
	private FrameLayout m_webLayout;
	private LinearLayout m_topLayout;

	MyHandler mHandler = null;
	
	AudioManager audio = null;
	
	/**
	 * Holds whatever view had focus right after the base onCreate, and removeWebView hands focus
	 * back to it when the page closes.
	 */
	View mGameView = null;

	static {
		// Loads the native library named game when the class is initialised, before onCreate runs.
		System.loadLibrary("game");
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState){
		super.onCreate(savedInstanceState);
		
		mGameView = getCurrentFocus();
		
		// Assigned before AccessPlatform.PlatformInit below, because that call and the SDK init
		// reach the activity through getInstance().
		me = this;
				
		//屏幕常亮，添加FLAG_KEEP_SCREEN_ON后屏幕不会自动休眠。
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);      

		m_webLayout = new FrameLayout(this);
		// This full-size frame sits over the existing content. It stays empty until openWebView
		// adds the page's layout to it.
		addContentView(m_webLayout, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.FILL_PARENT, FrameLayout.LayoutParams.FILL_PARENT));
		
		AccessPlatform.PlatformInit();
		
		
		// onKeyDown uses this for the volume keys.
		audio = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
	}
	
	public static cardgame getInstance() {
		return me;
	}
	
	public static void OpenUrlInGame(String url, int left, int top, int right, int bottom ){
		cardgame.getInstance().openWebView(url, left, top, right, bottom);
	}
	
	public static void CloseUrlInGame() {
		cardgame.getInstance().removeWebView();
	}
	
	/**
	 * Can be called from any thread, because all view work is posted to the UI thread.
	 */
	public void openWebView(final String url, final int left, final int top, final int right, final int bottom) {
	    				runOnUiThread(new Runnable() {
	    					@Override
	    					public void run() {
	    						removeWebView2();
	    						m_webView = new WebView(cardgame.getInstance());
	    				    	LinearLayout.LayoutParams lp1 = new LinearLayout.LayoutParams (LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.FILL_PARENT); 
	    				    	// The four values are margins, not a rectangle. For example, 10,
	    				    	// 20, 10, 20 insets the page 10 px from the left and right and 20
	    				    	// px from the top and bottom of the overlay.
	    				    	lp1.setMargins(left, top, right, bottom);
	    				    	m_webView.setLayoutParams (lp1); 
	    						m_webView.getSettings().setJavaScriptEnabled(false);
	    						m_webView.getSettings().setUseWideViewPort(true); //将图片调整到适合webview的大小  
	    						m_webView.getSettings().setLoadWithOverviewMode(true); // 缩放至屏幕的大小  
	    						m_webView.clearCache(true);
	    						m_webView.loadUrl(url);
	    						m_webView.requestFocus();
	    						m_webView.setWebViewClient(new WebViewClient() {
	    							@Override
	    							public boolean shouldOverrideUrlLoading(WebView view, String url) {
	    								// tel: 链接不在内嵌页面中打开
	    								if ( !url.startsWith("tel:") ) {
	    									view.loadUrl(url);
	    								}		    
	    								// Returning true for every link stops the WebView's own
	    								// navigation. As a result, tel: links are dropped and all
	    								// other links reload in this same view.
	    								return true;
	    							}
	    						});
	    						
	    						
	    						m_topLayout = new LinearLayout(cardgame.getInstance());
	    						m_topLayout.setOrientation(LinearLayout.VERTICAL);

	    				        // A page still open from an earlier call was torn down above, so
	    				        // only one page is ever attached.
	    				        m_topLayout.addView(m_webView);                
	    				        m_webLayout.addView(m_topLayout);
	    					}
	    				});
	  } 

	/**
	 * Closes the page on the handler's thread whenever any message arrives.
	 */
	class MyHandler extends Handler{
		@Override
		public void handleMessage(Message msg){
			removeWebView2();
		}
	}
	
	


	/**
	 * Posts the teardown to the UI thread so it can be called from the game thread. Unlike
	 * removeWebView2, it also refocuses the game view.
	 */
	public void removeWebView() {
		runOnUiThread(new Runnable() {
			public void run() {					
		        // The page is detached and destroyed first, and then its layout is removed from
		        // the overlay. Each step is skipped when its view is already gone, so repeated
		        // calls do nothing.
		        if( null != m_topLayout && null != m_webView){   	
		        	m_topLayout.removeView(m_webView);
		        	m_webView.destroy();
		        	m_webView = null;
		        }
		        if( null != m_topLayout && null != m_webLayout){
		        	m_webLayout.removeView(m_topLayout);
		        	m_topLayout.destroyDrawingCache();
		        	m_topLayout = null;
		        }	
		        
		        if ( null != mGameView) {
		        	mGameView.requestFocus();
		        }
			}
		});
	}
	
	/**
	 * Runs the same teardown inline, so the caller must already be on the UI thread, as
	 * openWebView's runnable is.
	 */
	public void removeWebView2() {					
        if( null != m_topLayout && null != m_webView){        	
        	m_topLayout.removeView(m_webView);
        	m_webView.destroy();
        	m_webView = null;
        }
        if( null != m_topLayout && null != m_webLayout){
        	m_webLayout.removeView(m_topLayout);
        	m_topLayout.destroyDrawingCache();
        	m_topLayout = null;
        }
        mHandler = null;
	}
	
	/**
	 * The volume keys change the music stream with on-screen UI and a sound, and they are consumed
	 * by returning true. Every other key goes to the base activity.
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) { 
	    boolean ret = true; 
	    switch (keyCode) { 
	    case KeyEvent.KEYCODE_VOLUME_UP: 
	    	audio.adjustStreamVolume(AudioManager.STREAM_MUSIC, AudioManager.ADJUST_RAISE,
	                AudioManager.FLAG_SHOW_UI|AudioManager.FLAG_PLAY_SOUND);
	        break; 
	    case KeyEvent.KEYCODE_VOLUME_DOWN: 
	    	audio.adjustStreamVolume(AudioManager.STREAM_MUSIC, AudioManager.ADJUST_LOWER,
	                AudioManager.FLAG_SHOW_UI|AudioManager.FLAG_PLAY_SOUND);
	        break; 
	    default: 
	        ret = super.onKeyDown(keyCode, event); 
	    } 
	    return ret; 
	}
	
	/**
	 * Hands the URL to whichever app handles an ACTION_VIEW intent, outside the game.
	 */
	public static void openURL(String url) {
		Intent intent = new Intent(Intent.ACTION_VIEW);
		intent.setData(Uri.parse(url));
		me.startActivity(intent);
	}
	
	/**
	 * Platform resources are released before the base class tears down the activity.
	 */
	@Override
    protected void onDestroy() {
		System.out.println("============onDestroy=============");
		AccessPlatform.PlatformDestory();

    	super.onDestroy();
    } 
}
