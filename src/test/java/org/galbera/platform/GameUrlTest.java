/*
 * Checks GameUrl's ways of showing pages and its crash log. A link opens through a VIEW intent. An
 * in-game WebView is placed with margins inside the overlay that launch adds over the game. A
 * stack trace is written to a file on external storage only while that storage is mounted.
 */
package org.galbera.platform;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.galbera.Start;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowWebView;

@RunWith(RobolectricTestRunner.class)
public class GameUrlTest {

	@Test
	public void openUrlStartsViewIntent() throws Exception {
		Activity activity = Start.launch().get();

		GameUrl.openURL("http://example.com/news");

		Intent started = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, started.getAction());
		assertEquals(Uri.parse("http://example.com/news"), started.getData());
	}

	@Test
	public void inGamePageShowsWithMarginsKeepsLinksAndCloses() throws Exception {
		Activity activity = Start.launch().get();

		GameUrl.OpenUrlInGame("http://example.com/notice", 10, 20, 30, 40);

		// The page sits two levels down: content child 1 is the overlay, its first child is a
		// container, and that container's first child is the WebView.
		ViewGroup overlay = (ViewGroup) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(1);
		WebView page = (WebView) ((ViewGroup) overlay.getChildAt(0)).getChildAt(0);
		ViewGroup.MarginLayoutParams margins = (ViewGroup.MarginLayoutParams) page.getLayoutParams();
		// The numbers after the URL map to the left, top, right and bottom margins, in that order.
		assertEquals(Arrays.asList(10, 20, 30, 40),
				Arrays.asList(margins.leftMargin, margins.topMargin, margins.rightMargin, margins.bottomMargin));
		assertFalse(page.getSettings().getJavaScriptEnabled());
		ShadowWebView shadow = shadowOf(page);
		assertEquals("http://example.com/notice", shadow.getLastLoadedUrl());
		WebViewClient client = shadow.getWebViewClient();
		// The client claims every load: it swallows a tel: link without loading it, and it loads
		// an http link into the same view.
		assertTrue(client.shouldOverrideUrlLoading(page, "tel:10086"));
		assertEquals("http://example.com/notice", shadow.getLastLoadedUrl());
		assertTrue(client.shouldOverrideUrlLoading(page, "http://example.com/next"));
		assertEquals("http://example.com/next", shadow.getLastLoadedUrl());

		GameUrl.CloseUrlInGame();
		assertEquals(0, overlay.getChildCount());
		// Closing a second time, with the overlay already empty, must not throw and leaves it
		// empty.
		GameUrl.CloseUrlInGame();
		assertEquals(0, overlay.getChildCount());
	}

	@Test
	public void crashReportIsWrittenOnlyWhenStorageIsMounted() throws Exception {
		File dir = new File("/mnt/sdcard/sgsdp");
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		// The directory path is fixed and may hold files from earlier runs, so only names that are
		// new after the crash are counted.
		List<String> before = dir.exists() ? Arrays.asList(dir.list()) : new ArrayList<String>();

		GameUrl.onNativeCrashed();

		List<String> written = new ArrayList<String>(Arrays.asList(dir.list()));
		written.removeAll(before);
		assertEquals(1, written.size());
		File log = new File(dir, written.get(0));
		String trace = new String(Files.readAllBytes(log.toPath()));
		// Removed so the directory does not fill up across runs.
		log.delete();
		assertTrue(trace.startsWith("java.lang.RuntimeException: crashed here"));
		assertTrue(trace.contains("at org.galbera.platform.GameUrl.onNativeCrashed"));

		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_UNMOUNTED);
		// With storage unmounted a name is still built and returned (a four-digit group, five
		// two-digit groups and a run of digits), but no file is created.
		String name = GameUrl.saveCatchInfo2File(trace);
		assertTrue(name.matches("crash-\\d{4}(-\\d\\d){5}-\\d+\\.log"));
		assertFalse(new File(dir, name).exists());
	}
}
