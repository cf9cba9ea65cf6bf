/*
 * Drives the app through Robolectric as a user would. Each test builds MainActivity fresh, sends
 * real touch events to its buttons, and checks both the art each button shows and the outcome,
 * such as an activity started, a dialog shown or the process killed. Helpers turn a tap into a
 * down and an up event and read back which drawable resource a view's background was made from, so
 * every tap also checks the pressed and released images.
 */
package com.oblevan.android.app.a20110708016;

import static android.view.MotionEvent.ACTION_DOWN;
import static android.view.MotionEvent.ACTION_UP;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Looper;
import android.os.Process;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowProcess;

/** What a user does with the app, each started from MainActivity as the launcher starts it. */
@RunWith(RobolectricTestRunner.class)
public class AppTest {

	private MainActivity main;

	@Before
	public void start() {
		// setup runs create, start and resume, so the buttons and their listeners exist before any
		// test touches them.
		main = Robolectric.buildActivity(MainActivity.class).setup().get();
	}

	private static void touch(View v, int action) {
		// A fresh event at point (1, 1) inside the view, with zero times and no meta state.
		v.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, 1, 1, 0));
		// A click is posted to the main looper rather than run inside the touch dispatch, so the
		// looper is drained before anything is checked.
		shadowOf(Looper.getMainLooper()).idle();
	}

	private static int art(View v) {
		// The resource id the background drawable was loaded from, so tests compare resource ids
		// rather than drawable objects.
		return shadowOf(v.getBackground()).getCreatedFromResId();
	}

	// Presses and releases v, checking the art it shows while pressed and after.
	private static void tap(View v, int pressed, int plain) {
		touch(v, ACTION_DOWN);
		assertEquals(pressed, art(v));
		touch(v, ACTION_UP);
		assertEquals(plain, art(v));
	}

	private void assertPadded(int id, int left, int top) {
		View layout = main.findViewById(id);
		assertEquals(left, layout.getPaddingLeft());
		assertEquals(top, layout.getPaddingTop());
	}

	// Density 2, not the design's 1.5: coordinate's points are scaled by 2 / 1.5.
	@Test
	@Config(qualifiers = "xhdpi")
	public void startShowsTheButtonsAtTheirPointsFullScreen() {
		assertTrue((main.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_FULLSCREEN) != 0);
		assertTrue(main.getWindow().hasFeature(Window.FEATURE_NO_TITLE));
		assertPadded(R.id.linear_layout, 236, 698);
		assertPadded(R.id.linear_layout02, 236, 862);
		assertPadded(R.id.main_about, 546, 973);
		assertEquals(R.drawable.in, art(main.findViewById(R.id.comIn)));
		assertEquals(R.drawable.more, art(main.findViewById(R.id.more)));
		assertEquals(R.drawable.about_btn, art(main.findViewById(R.id.about)));
	}

	@Test
	public void enterOpensTheInfoScreen() {
		tap(main.findViewById(R.id.comIn), R.drawable.in_2, R.drawable.in);
		assertEquals(InfoActivity.class.getName(),
				shadowOf(main).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void infoShowsThePageAndUpGoesBack() {
		tap(main.findViewById(R.id.comIn), R.drawable.in_2, R.drawable.in);
		Intent intent = shadowOf(main).getNextStartedActivity();
		// Robolectric only records the started intent, so the info screen is built here from that
		// same intent.
		InfoActivity info = Robolectric.buildActivity(InfoActivity.class, intent).setup().get();
		WebView page = info.findViewById(R.id.web_view);
		assertEquals("file:///android_asset/info.html", shadowOf(page).getLastLoadedUrl());
		tap(info.findViewById(R.id.up), R.drawable.shangyie_2, R.drawable.shangyie);
		// finish() ran only because the up button's touch listener left the release unconsumed for
		// its click listener.
		assertTrue(info.isFinishing());
	}

	@Test
	public void moreSendsTheAddressToTheBrowser() {
		tap(main.findViewById(R.id.more), R.drawable.more_2, R.drawable.more);
		Intent intent = shadowOf(main).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, intent.getAction());
		assertEquals("http://wap.example/", intent.getDataString());
		assertEquals(new ComponentName("com.android.browser", "com.android.browser.BrowserActivity"),
				intent.getComponent());
	}

	// No stock browser on this device, another one takes http: the URL goes to it.
	@Test
	public void moreWithoutTheStockBrowserUsesAnother() {
		// With activity checking on, starting an intent that nothing resolves throws
		// ActivityNotFoundException, so the stock browser component counts as absent.
		shadowOf(main.getApplication()).checkActivities(true);
		ComponentName other = new ComponentName("org.example.browser", "org.example.browser.Main");
		IntentFilter http = new IntentFilter(Intent.ACTION_VIEW);
		// Implicit intents passed to startActivity carry CATEGORY_DEFAULT, so the filter needs it
		// to match.
		http.addCategory(Intent.CATEGORY_DEFAULT);
		http.addDataScheme("http");
		shadowOf(main.getPackageManager()).addActivityIfNotPresent(other);
		shadowOf(main.getPackageManager()).addIntentFilterForActivity(other, http);
		touch(main.findViewById(R.id.more), ACTION_DOWN);
		touch(main.findViewById(R.id.more), ACTION_UP);
		Intent intent = shadowOf(main).getNextStartedActivity();
		assertEquals("http://wap.example/", intent.getDataString());
		// A null component means an implicit intent, left for the registered filter to resolve.
		assertNull(intent.getComponent());
	}

	@Test
	public void aboutShowsOneDialogEachTime() {
		View about = main.findViewById(R.id.about);
		tap(about, R.drawable.about_btn_2, R.drawable.about_btn);
		Dialog dialog = ShadowDialog.getLatestDialog();
		assertTrue(dialog.isShowing());
		assertNotNull(dialog.findViewById(R.id.back));
		dialog.dismiss();
		tap(about, R.drawable.about_btn_2, R.drawable.about_btn);
		// The same instance comes back, so the second tap showed the first dialog again instead of
		// creating another.
		assertSame(dialog, ShadowDialog.getLatestDialog());
		assertTrue(dialog.isShowing());
	}

	@Test
	public void backClosesAbout() {
		tap(main.findViewById(R.id.about), R.drawable.about_btn_2, R.drawable.about_btn);
		Dialog dialog = ShadowDialog.getLatestDialog();
		View back = dialog.findViewById(R.id.back);
		assertEquals(R.drawable.cancel_link, art(back));
		tap(back, R.drawable.cancel_hover, R.drawable.cancel_link);
		assertFalse(dialog.isShowing());
	}

	@Test
	public void backKeyEndsTheProcessAndNoOtherKey() {
		// A menu key press must leave the process alive; only the back key is expected to kill it.
		main.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_MENU));
		assertFalse(ShadowProcess.wasKilled(Process.myPid()));
		main.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		assertTrue(ShadowProcess.wasKilled(Process.myPid()));
	}
}
