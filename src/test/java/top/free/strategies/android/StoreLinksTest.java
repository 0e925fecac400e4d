/*
 * These tests check the store links on the root list through Market46604.runIntent and
 * MarketLinkHelper's static store choice. Each test launches the root and triggers a link. It then
 * takes the next started activity from the shadow and compares its VIEW data URI, or checks the
 * toast shown when nothing can open. Some tests make activity resolution strict with a single http
 * browser so the web fallback can be seen. Others swap the link text by wrapping the context
 * passed to runIntent. The static store fields are reset after every test.
 */
package top.free.strategies.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;
import static top.free.strategies.android.PageTestSupport.choose;
import static top.free.strategies.android.PageTestSupport.launchRoot;

import android.content.ComponentName;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Resources;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowPackageManager;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class StoreLinksTest {
	/**
	 * The 16 suffixes each name a Market<suffix>_title string resource and appear in the expected
	 * package placeholder.market<suffix>.
	 */
	private static final String[] STORE_LINKS = { "46604", "46606", "46608", "46609", "46610", "46611",
			"46612", "46851", "46852", "46853", "46854", "46855", "46856", "46857", "46858", "46859" };

	private Custompage230434 root;

	@Before
	public void startRoot() {
		root = launchRoot();
	}

	/**
	 * MarketLinkHelper's fields are static and outlive a single test, so they are restored to
	 * Google Play with an empty alternative URL after each test.
	 */
	@After
	public void publishOnGooglePlay() {
		MarketLinkHelper.store = MarketLinkHelper.GOOGLE_PLAY;
		MarketLinkHelper.alternativeStoreUrl = "";
	}

	/** Lets startActivity fail as on a device, with only web pages viewable. */
	private void onlyWebPagesOpen() throws Exception {
		// With activity checking on, startActivity fails for any intent that no registered
		// activity resolves.
		shadowOf(root.getApplication()).checkActivities(true);
		ShadowPackageManager packages = shadowOf(root.getPackageManager());
		ComponentName browser = new ComponentName("example.browser", "example.browser.Browser");
		packages.addActivityIfNotPresent(browser);
		// The single filter accepts only VIEW intents with an http scheme, so a market: or amzn:
		// URI finds no handler while a web URL does.
		IntentFilter filter = new IntentFilter(Intent.ACTION_VIEW);
		filter.addCategory(Intent.CATEGORY_DEFAULT);
		filter.addDataScheme("http");
		packages.addIntentFilterForActivity(browser, filter);
	}

	/** Runs Market46604 with the given store link in place of its own. */
	private void runWithLink(final String link) {
		final Resources resources = root.getResources();
		// Any getString on these resources returns the given link, whatever id is asked for, and
		// the link is reached only through the application context of the wrapper handed to
		// runIntent.
		final Context application = new ContextWrapper(root.getApplicationContext()) {
			@Override
			public Resources getResources() {
				return new Resources(resources.getAssets(), resources.getDisplayMetrics(), resources.getConfiguration()) {
					@Override
					public String getString(int id) {
						return link;
					}
				};
			}
		};
		new Market46604().runIntent(new ContextWrapper(root) {
			@Override
			public Context getApplicationContext() {
				return application;
			}
		});
	}

	private String opened() {
		// getNextStartedActivity removes the intent it returns, so each call checks one launch and
		// a later null means nothing new started.
		Intent intent = shadowOf(root).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, intent.getAction());
		return intent.getDataString();
	}

	@Test
	public void everyStoreLinkFromTheRootListOpensGooglePlay() {
		for (String link : STORE_LINKS) {
			choose(root, root.getString(root.getResources().getIdentifier("Market" + link + "_title", "string",
					root.getPackageName())));
			assertEquals("market://details?id=placeholder.market" + link, opened());
			// Choosing a store link must not leave it selected, so the list is back on the root
			// entry each time.
			assertEquals(0, root.getSupportActionBar().getSelectedNavigationIndex());
		}
	}

	@Test
	public void googlePlayFallsBackToItsWebPageWithTheAppsPathForAppLinksOnly() throws Exception {
		onlyWebPagesOpen();
		new Market46604().runIntent(root);
		// The app link falls back to the web page under /store/apps/details. A developer link is
		// also placed under /apps/, but a search link goes directly under /store/.
		assertEquals("http://play.google.com/store/apps/details?id=placeholder.market46604", opened());
		runWithLink("developer?id=Someone");
		assertEquals("http://play.google.com/store/apps/developer?id=Someone", opened());
		runWithLink("search?q=strategy");
		assertEquals("http://play.google.com/store/search?q=strategy", opened());
	}

	@Test
	public void amazonOpensThePackageAndWarnsWhenTheLinkNamesNone() {
		MarketLinkHelper.store = MarketLinkHelper.AMAZON;
		new Market46604().runIntent(root);
		assertEquals("amzn://apps/placeholder.market46604", opened());
		runWithLink("developer?id=Someone");
		// A developer link names no package for the amzn:apps URI, so nothing starts and the
		// unable_to_open toast appears instead.
		assertNull(shadowOf(root).getNextStartedActivity());
		assertEquals(root.getString(R.string.unable_to_open_market_link), ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void alternativeStoreOpensItsPageAndNothingWithoutOne() {
		MarketLinkHelper.store = MarketLinkHelper.ALTERNATIVE;
		new Market46604().runIntent(root);
		// With the default empty alternative URL, the link neither starts an activity nor shows a
		// toast.
		assertNull(shadowOf(root).getNextStartedActivity());
		assertNull(ShadowToast.getLatestToast());
		MarketLinkHelper.alternativeStoreUrl = "http://store.example/app/";
		new Market46604().runIntent(root);
		// The package name is appended directly to the alternative URL, so the configured URL
		// needs its own trailing slash.
		assertEquals("http://store.example/app/placeholder.market46604", opened());
	}

	@Test
	public void aToastTellsWhenNothingOpens() {
		// No browser is registered here, so even the web fallback cannot resolve and only the
		// toast is left.
		shadowOf(root.getApplication()).checkActivities(true);
		new Market46604().runIntent(root);
		assertNull(shadowOf(root).getNextStartedActivity());
		assertEquals(root.getString(R.string.unable_to_open_market_link), ShadowToast.getTextOfLatestToast());
	}
}
