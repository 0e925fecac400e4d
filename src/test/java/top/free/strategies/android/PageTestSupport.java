package top.free.strategies.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;
import android.widget.Spinner;
import android.widget.SpinnerAdapter;

import com.actionbarsherlock.app.ActionBar;
import com.actionbarsherlock.app.SherlockActivity;

import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowWebView;

/** Starts pages as the app does and checks what the pages share. */
final class PageTestSupport {
	static final String NAVIGATION_PAGE = "top.free.strategies.android.NAVIGATION_PAGE";

	private PageTestSupport() {
	}

	/** The root page, started by the launcher intent that the manifest declares. */
	static Custompage230434 launchRoot() {
		Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
				.setPackage(RuntimeEnvironment.getApplication().getPackageName());
		launcher.setComponent(RuntimeEnvironment.getApplication().getPackageManager()
				.resolveActivity(launcher, 0).activityInfo.getComponentName());
		return Robolectric.buildActivity(Custompage230434.class, launcher).setup().get();
	}

	/** The adapter of the action bar's navigation list, found in the decor view. */
	static SpinnerAdapter navigationEntries(Activity activity) {
		return findSpinner(activity.getWindow().getDecorView()).getAdapter();
	}

	private static Spinner findSpinner(View view) {
		if (view instanceof Spinner) {
			return (Spinner) view;
		}
		if (view instanceof ViewGroup) {
			ViewGroup group = (ViewGroup) view;
			for (int i = 0; i < group.getChildCount(); i++) {
				Spinner spinner = findSpinner(group.getChildAt(i));
				if (spinner != null) {
					return spinner;
				}
			}
		}
		return null;
	}

	/** Chooses the entry of this title in the root page's navigation list. */
	static void choose(Custompage230434 root, String title) {
		SpinnerAdapter entries = navigationEntries(root);
		for (int i = 0; i < entries.getCount(); i++) {
			if (title.equals(entries.getItem(i))) {
				root.getSupportActionBar().setSelectedNavigationItem(i);
				ShadowLooper.idleMainLooper();
				return;
			}
		}
		throw new AssertionError("no navigation entry " + title);
	}

	static String string(String name) {
		Context app = RuntimeEnvironment.getApplication();
		return app.getString(app.getResources().getIdentifier(name, "string", app.getPackageName()));
	}

	static <T extends Activity> ActivityController<T> start(Class<T> page, String navigationPage,
			Bundle savedState) {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), page);
		if (navigationPage != null) {
			intent.putExtra(NAVIGATION_PAGE, navigationPage);
		}
		ActivityController<T> controller = Robolectric.buildActivity(page, intent);
		return savedState == null ? controller.setup() : controller.setup(savedState);
	}

	static WebView webView(Activity page) {
		return (WebView) page.findViewById(R.id.webView1);
	}

	static String url(Activity page) {
		return webView(page).getUrl();
	}

	static String assetUrl(Class<?> page, String path) {
		return "file:///android_asset/" + page.getSimpleName() + path;
	}

	/** Builds the page's options menu, as the action bar does. */
	static RoboMenu menu(Activity page) {
		RoboMenu menu = new RoboMenu(page);
		page.onCreatePanelMenu(Window.FEATURE_OPTIONS_PANEL, menu);
		return menu;
	}

	/**
	 * A page extra loads from the page's asset folder; saved history is restored only when no
	 * page is given.
	 */
	static void assertNavigationPageAndSavedHistory(Class<? extends SherlockActivity> page) {
		assertEquals(assetUrl(page, "/sub/page.html"), url(start(page, "/sub/page.html", null).get()));

		ActivityController<? extends SherlockActivity> first = start(page, null, null);
		assertEquals(assetUrl(page, "/index.html"), url(first.get()));
		shadowOf(webView(first.get())).pushEntryToHistory(assetUrl(page, "/index.html"));
		shadowOf(webView(first.get())).pushEntryToHistory(assetUrl(page, "/second.html"));
		Bundle saved = new Bundle();
		first.saveInstanceState(saved);
		assertNotNull("the activity's own view state is saved too", saved.getBundle("android:viewHierarchyState"));

		WebView restored = webView(start(page, null, saved).get());
		assertEquals(assetUrl(page, "/second.html"), restored.getUrl());
		assertTrue(restored.canGoBack());
		assertEquals(assetUrl(page, "/third.html"), url(start(page, "/third.html", saved).get()));
	}

	/** A page extra that leads out of the assets is refused: the page's content loads instead. */
	static void assertExtraLeavingTheAssetsIsRefused(Class<? extends Activity> page) {
		assertEquals(assetUrl(page, "/index.html"), url(start(page, "/../../data/x.html", null).get()));
	}

	/**
	 * The chrome client shows progress on the refresh item and sets the page's loading flag; the
	 * view client opens dialog 0 for Search and, with the page's key gate cleared, swallows every
	 * key; the download listener views the URL.
	 */
	static void assertClients(Activity page, BooleanSupplier loading, Runnable clearKeyGate) {
		RoboMenu menu = menu(page);
		WebView webView = webView(page);
		WebChromeClient chrome = shadowOf(webView).getWebChromeClient();
		chrome.onProgressChanged(webView, 40);
		assertTrue(loading.getAsBoolean());
		assertTrue(menu.findItem(R.id.refresh).getActionView() instanceof ProgressBar);
		chrome.onProgressChanged(webView, 100);
		assertFalse(loading.getAsBoolean());
		assertNull(menu.findItem(R.id.refresh).getActionView());

		WebViewClient client = shadowOf(webView).getWebViewClient();
		assertTrue(client.shouldOverrideKeyEvent(webView, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_SEARCH)));
		assertTrue(ShadowDialog.getLatestDialog().isShowing());
		assertFalse(client.shouldOverrideKeyEvent(webView, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_A)));
		clearKeyGate.run();
		assertTrue(client.shouldOverrideKeyEvent(webView, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_A)));

		assertViews(page, shadowOf(webView));
	}

	/** A download is opened with ACTION_VIEW; with no app to view it, the page carries on. */
	static void assertViews(Activity page, ShadowWebView webView) {
		webView.getDownloadListener().onDownloadStart("http://example.com/file.zip", "agent", "", "application/zip", 10);
		Intent viewed = shadowOf(page).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, viewed.getAction());
		assertEquals("http://example.com/file.zip", viewed.getDataString());

		shadowOf(page.getApplication()).checkActivities(true);
		webView.getDownloadListener().onDownloadStart("http://example.com/file.zip", "agent", "", "application/zip", 10);
		assertNull(shadowOf(page).getNextStartedActivity());
		shadowOf(page.getApplication()).checkActivities(false);
	}

	/**
	 * Every page, chosen from the root page's navigation list, starts and loads its content URL
	 * under its title with Up shown, and Up brings back the root page.
	 */
	static void assertReachableFromRoot(Class<?>... pages) {
		Custompage230434 root = launchRoot();
		for (Class<?> page : pages) {
			String name = page.getSimpleName();
			choose(root, string(name + "_activity_title"));
			assertEquals(0, root.getSupportActionBar().getSelectedNavigationIndex());
			Intent started = shadowOf(root).getNextStartedActivity();
			assertEquals(page.getName(), started.getComponent().getClassName());

			@SuppressWarnings("unchecked")
			SherlockActivity shown = Robolectric.buildActivity((Class<SherlockActivity>) page, started).setup().get();
			assertEquals(string(name + "_webview_content"), url(shown));
			View title = shown.getSupportActionBar().getCustomView();
			assertTrue(name, title instanceof ScrollingTextView);
			assertEquals(string(name + "_activity_title"), ((ScrollingTextView) title).getText().toString());
			assertTrue(name, (shown.getSupportActionBar().getDisplayOptions()
					& ActionBar.DISPLAY_HOME_AS_UP) != 0);

			shown.onMenuItemSelected(Window.FEATURE_OPTIONS_PANEL, new RoboMenuItem(android.R.id.home));
			Intent up = shadowOf(shown).getNextStartedActivity();
			assertEquals(Custompage230434.class.getName(), up.getComponent().getClassName());
			assertTrue((up.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);
		}
	}
}
