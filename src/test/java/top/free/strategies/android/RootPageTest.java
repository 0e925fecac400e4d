/*
 * These tests exercise the root page, Custompage230434, under Robolectric. Launching it should
 * load its asset index into the web view and set up list navigation with the root entry selected.
 * The refresh menu item should reload the view, the shared client checks should apply, and the
 * back key should walk web history before anything else. A final test builds the SlidingPanel from
 * an attribute set and round-trips its SavedState through Parcels.
 */
package top.free.strategies.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static top.free.strategies.android.PageTestSupport.assertClients;
import static top.free.strategies.android.PageTestSupport.launchRoot;
import static top.free.strategies.android.PageTestSupport.menu;
import static top.free.strategies.android.PageTestSupport.navigationEntries;

import android.os.Parcel;
import android.view.AbsSavedState;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.SpinnerAdapter;

import com.actionbarsherlock.app.ActionBar;

import java.lang.reflect.Field;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowWebView;

@RunWith(RobolectricTestRunner.class)
public class RootPageTest {

	@Test
	public void launcherShowsContentAndNavigationWithRootSelected() {
		Custompage230434 root = launchRoot();
		assertEquals("file:///android_asset/Custompage230434/index.html", root.webView.getUrl());
		ActionBar bar = root.getSupportActionBar();
		assertEquals(ActionBar.NAVIGATION_MODE_LIST, bar.getNavigationMode());
		assertEquals(0, bar.getSelectedNavigationIndex());
		SpinnerAdapter entries = navigationEntries(root);
		// The list holds 75 entries, and index 59 holds the first store link's title, so page
		// entries come before the store entries.
		assertEquals(59 + 16, entries.getCount());
		assertEquals(root.getString(R.string.Custompage230434_activity_title), entries.getItem(0));
		assertEquals(root.getString(R.string.Market46604_title), entries.getItem(59));
	}

	@Test
	public void refreshReloads() {
		Custompage230434 root = launchRoot();
		RoboMenu menu = menu(root);
		// The call must report the item as handled, and the shadow's reload counter shows exactly
		// one reload, not a fresh load.
		assertTrue(root.onMenuItemSelected(Window.FEATURE_OPTIONS_PANEL, menu.findItem(R.id.refresh)));
		assertEquals(1, shadowOf(root.webView).getReloadInvocations());
	}

	@Test
	public void clientsShowProgressGateKeysAndViewDownloads() {
		final Custompage230434 root = launchRoot();
		assertClients(root, () -> root.showProgressOnMenu, () -> root.themeEnabled = false);
		// After the client checks, the most recent alert dialog is expected to carry the app name
		// as its title.
		assertEquals(root.getString(R.string.app_name),
				shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle());
	}

	@Test
	public void backWalksTheWebViewHistoryFirst() {
		Custompage230434 root = launchRoot();
		ShadowWebView web = shadowOf(root.webView);
		web.pushEntryToHistory("file:///android_asset/Custompage230434/index.html");
		web.pushEntryToHistory("file:///android_asset/Custompage230434/second.html");
		// With two history entries the view can go back, so the key is consumed and goBack runs
		// once.
		assertTrue(root.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
		assertEquals(1, web.getGoBackInvocations());
		// After one step back only the first entry remains, so this press must not call goBack
		// again, and the activity must not be finishing either.
		root.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		assertEquals(1, web.getGoBackInvocations());
		assertFalse(root.isFinishing());
	}

	@Test
	public void slidingPanelReadsItsDurationAndItsStateSurvivesAParcel() throws Exception {
		SlidingPanel panel = new SlidingPanel(Robolectric.buildActivity(Custompage230434.class).get(),
				Robolectric.buildAttributeSet().addAttribute(R.attr.animDuration, "500").build());
		// The duration is held in a private field with no getter, so reflection reads it to
		// confirm the value 500 from the attribute.
		Field duration = SlidingPanel.class.getDeclaredField("animDuration");
		duration.setAccessible(true);
		assertEquals(500, duration.getInt(panel));

		Parcel in = Parcel.obtain();
		// The parcel is laid out as the superclass state first and then the open-state int, in the
		// order CREATOR reads them.
		new View.BaseSavedState(AbsSavedState.EMPTY_STATE).writeToParcel(in, 0);
		in.writeInt(1);
		// Writing leaves the position at the end, so it must be rewound to zero or CREATOR would
		// read past the data.
		in.setDataPosition(0);
		SlidingPanel.SavedState state = (SlidingPanel.SavedState) SlidingPanel.SavedState.CREATOR.createFromParcel(in);
		Parcel out = Parcel.obtain();
		state.writeToParcel(out, 0);
		out.setDataPosition(0);
		// Writing the state and reading it back has to reproduce openState = 1.
		assertEquals(1, ((SlidingPanel.SavedState) SlidingPanel.SavedState.CREATOR.createFromParcel(out)).openState);
	}
}
