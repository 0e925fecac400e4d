/*
 * Robolectric tests for Custompage228577 to Custompage228596: one walks all twenty through the
 * root page's navigation list, and five run the shared PageTestSupport checks on single pages.
 * Each assertClients call passes lambdas over the page's own fields, one read as the loading flag
 * and one that clears the key gate, since the pages name these differently. Custompage228581 gets
 * its own path test because a refused extra leaves its WebView with no URL instead of its content.
 */
package top.free.strategies.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static top.free.strategies.android.PageTestSupport.assertClients;
import static top.free.strategies.android.PageTestSupport.assertExtraLeavingTheAssetsIsRefused;
import static top.free.strategies.android.PageTestSupport.assertNavigationPageAndSavedHistory;
import static top.free.strategies.android.PageTestSupport.assertReachableFromRoot;
import static top.free.strategies.android.PageTestSupport.assetUrl;
import static top.free.strategies.android.PageTestSupport.start;
import static top.free.strategies.android.PageTestSupport.url;

import android.os.Bundle;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class Pages228577To228596Test {

	@Test
	public void everyPageStartsFromTheRootListAndUpReturns() {
		// One root page serves every choice in this order; the helper expects the root's selection
		// to return to 0 after each.
		assertReachableFromRoot(Custompage228577.class, Custompage228578.class, Custompage228579.class,
				Custompage228580.class, Custompage228581.class, Custompage228582.class, Custompage228583.class,
				Custompage228584.class, Custompage228585.class, Custompage228586.class, Custompage228587.class,
				Custompage228588.class, Custompage228589.class, Custompage228590.class, Custompage228591.class,
				Custompage228592.class, Custompage228593.class, Custompage228594.class, Custompage228595.class,
				Custompage228596.class);
	}

	@Test
	public void custompage228577LoadsPagesAndRunsItsClients() {
		assertNavigationPageAndSavedHistory(Custompage228577.class);
		assertExtraLeavingTheAssetsIsRefused(Custompage228577.class);
		final Custompage228577 page = start(Custompage228577.class, null, null).get();
		assertClients(page, () -> page.showProgressOnMenu, () -> page.firstPageLoad = false);
	}

	@Test
	public void custompage228581LoadsPagesAndRunsItsClients() {
		assertNavigationPageAndSavedHistory(Custompage228581.class);
		final Custompage228581 page = start(Custompage228581.class, null, null).get();
		// No assertExtraLeavingTheAssetsIsRefused here; the next test covers this page's different
		// refusal.
		assertClients(page, () -> page.progressShown, () -> page.cacheEnabled = false);
	}

	@Test
	public void custompage228581RefusesPathsThatClimbOutAndLoadsNothingInstead() {
		assertEquals(assetUrl(Custompage228581.class, "/a/b.html"), url(start(Custompage228581.class, "/a/b.html", null).get()));
		Bundle saved = new Bundle();
		start(Custompage228581.class, null, null).saveInstanceState(saved);
		// Even with a saved state to restore, a climbing extra loads nothing rather than the saved
		// history.
		assertNull(url(start(Custompage228581.class, "/../Custompage228582/index.html", saved).get()));
		// Percent-encoded dots count as dot-dot segments, and on the next line so does a backslash
		// separator.
		assertNull(url(start(Custompage228581.class, "/a/%2E%2E/%2E%2E/x.html", null).get()));
		assertNull(url(start(Custompage228581.class, "/..\\x.html", null).get()));
	}

	@Test
	public void custompage228585LoadsPagesAndRunsItsClients() {
		assertNavigationPageAndSavedHistory(Custompage228585.class);
		assertExtraLeavingTheAssetsIsRefused(Custompage228585.class);
		final Custompage228585 page = start(Custompage228585.class, null, null).get();
		// progressVisible and enabled are the fields PageChromeClient228585 and
		// PageWebViewClient228585 write and read, so progress 40 then 100 toggles the flag, and
		// enabled false makes every key claimed.
		assertClients(page, () -> page.progressVisible, () -> page.enabled = false);
	}

	@Test
	public void custompage228589LoadsPagesAndRunsItsInnerClients() {
		assertNavigationPageAndSavedHistory(Custompage228589.class);
		assertExtraLeavingTheAssetsIsRefused(Custompage228589.class);
		final Custompage228589 page = start(Custompage228589.class, null, null).get();
		assertClients(page, () -> page.loading, () -> page.enabled = false);
	}

	@Test
	public void custompage228593LoadsPagesAndRunsItsClients() {
		assertNavigationPageAndSavedHistory(Custompage228593.class);
		assertExtraLeavingTheAssetsIsRefused(Custompage228593.class);
		final Custompage228593 page = start(Custompage228593.class, null, null).get();
		assertClients(page, () -> page.showProgress, () -> page.autoLoad = false);
	}
}
