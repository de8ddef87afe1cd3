/*
 * Checks what launching the cardgame activity does to the window, its views, the DkPlatform SDK
 * and the native game library, and how it handles keys. LibGame keeps native calls in a static
 * list and DkPlatform is a singleton, so each survives from earlier tests unless it is cleared.
 */
package org.galbera.cardgame.dk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.media.AudioManager;
import android.view.KeyEvent;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;

import com.duoku.platform.DkPlatform;

import java.util.Arrays;

import libgame.LibGame;

import org.galbera.Start;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CardgameTest {

	@Test
	public void launchKeepsScreenOnAddsOverlayAndInitialisesSdk() throws Exception {
		// Cleared before launching, so the list holds only what start-up sends, here the login
		// type.
		LibGame.calls.clear();
		cardgame activity = (cardgame) Start.launch().get();

		assertTrue((activity.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON) != 0);
		ViewGroup content = activity.findViewById(android.R.id.content);
		// Child 0 is the engine's GL view, set by Cocos2dxActivity.onCreate, so a FrameLayout at
		// index 1 sits on top of it.
		assertTrue(content.getChildAt(1) instanceof FrameLayout);
		assertEquals("YOUR_APP_ID", DkPlatform.getInstance().settings.mAppid);
		assertEquals(Arrays.asList("SetLoginType duoku"), LibGame.calls);
	}

	@Test
	public void volumeKeysMoveMusicAndOtherKeysGoToDefault() throws Exception {
		cardgame activity = (cardgame) Start.launch().get();
		AudioManager audio = activity.getSystemService(AudioManager.class);
		// Starts from 5 so each key press shows as one step: up to 6, then two presses down to 4.
		audio.setStreamVolume(AudioManager.STREAM_MUSIC, 5, 0);

		assertTrue(activity.onKeyDown(KeyEvent.KEYCODE_VOLUME_UP, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_UP)));
		assertEquals(6, audio.getStreamVolume(AudioManager.STREAM_MUSIC));
		activity.onKeyDown(KeyEvent.KEYCODE_VOLUME_DOWN, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_DOWN));
		activity.onKeyDown(KeyEvent.KEYCODE_VOLUME_DOWN, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_DOWN));
		assertEquals(4, audio.getStreamVolume(AudioManager.STREAM_MUSIC));

		// Back goes through dispatch with a DispatcherState so the down event is tracked and the
		// up event reaches the default handling, which finishes the activity; a bare onKeyDown
		// would only start tracking.
		KeyEvent.DispatcherState window = new KeyEvent.DispatcherState();
		new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK).dispatch(activity, window, activity);
		new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK).dispatch(activity, window, activity);
		assertTrue(activity.isFinishing());
	}
}
