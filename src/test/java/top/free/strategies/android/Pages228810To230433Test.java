/*
 * These Robolectric tests cover the custom pages numbered from 228810 to 230433. One test passes
 * all of them to the root-list helper. A subset gets deeper checks: the shared navigation and
 * saved-history helper, a run of each page's clients, and handling of a requested path that climbs
 * out of the page's assets. The helpers come from PageTestSupport, and most pages call them with
 * their class alone. The clients check also takes two lambdas because each page names its progress
 * flag and its gate flag differently.
 */
package top.free.strategies.android;

import static org.junit.Assert.assertEquals;
import static top.free.strategies.android.PageTestSupport.assertClients;
import static top.free.strategies.android.PageTestSupport.assertExtraLeavingTheAssetsIsRefused;
import static top.free.strategies.android.PageTestSupport.assertNavigationPageAndSavedHistory;
import static top.free.strategies.android.PageTestSupport.assertReachableFromRoot;
import static top.free.strategies.android.PageTestSupport.assetUrl;
import static top.free.strategies.android.PageTestSupport.start;
import static top.free.strategies.android.PageTestSupport.url;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class Pages228810To230433Test {

	@Test
	public void everyPageStartsFromTheRootListAndUpReturns() {
		// The list is not a contiguous range: 228816 to 228818 and several other numbers are
		// absent, and the 2304xx pages appear alongside the 2288xx ones.
		assertReachableFromRoot(Custompage228810.class, Custompage228811.class, Custompage228812.class,
				Custompage228813.class, Custompage228814.class, Custompage228815.class, Custompage228819.class,
				Custompage228820.class, Custompage228821.class, Custompage228822.class, Custompage228824.class,
				Custompage228826.class, Custompage228828.class, Custompage228829.class, Custompage228830.class,
				Custompage228832.class, Custompage228833.class, Custompage228834.class, Custompage230426.class,
				Custompage230431.class, Custompage230432.class, Custompage230433.class);
	}

	@Test
	public void custompage228810LoadsPagesAndRunsItsClients() {
		assertNavigationPageAndSavedHistory(Custompage228810.class);
		// No path and no extra are given here, so the page starts on its default content before
		// its clients are exercised.
		final Custompage228810 page = start(Custompage228810.class, null, null).get();
		// The first lambda reads the page's own progress flag and the second switches off the flag
		// that gates it, so the shared helper can drive any page regardless of field names.
		assertClients(page, () -> page.showProgressOnMenu, () -> page.loadingEnabled = false);
	}

	@Test
	public void custompage228810RefusesPathsThatLeaveTheAssetsAndLoadsItsContentInstead() {
		// Every refused request must load exactly this asset URL, so it is computed once and
		// compared by equality.
		String content = assetUrl(Custompage228810.class, "/index.html");
		assertEquals(content, url(start(Custompage228810.class, "/../../data/x.html", null).get()));
		// The dot segments are percent-encoded here, so this case passes only if they are decoded
		// before being checked.
		assertEquals(content, url(start(Custompage228810.class, "/%2E%2E/%2E%2E/data/x.html", null).get()));
		// This path dips into a folder and back out without leaving the assets, so 228810 keeps it
		// as requested rather than falling back to its content.
		assertEquals(assetUrl(Custompage228810.class, "/a/../b.html"),
				url(start(Custompage228810.class, "/a/../b.html", null).get()));
	}

	@Test
	public void custompage228814LoadsPagesAndRunsItsClients() {
		assertNavigationPageAndSavedHistory(Custompage228814.class);
		final Custompage228814 page = start(Custompage228814.class, null, null).get();
		assertClients(page, () -> page.showProgress, () -> page.cacheEnabled = false);
	}

	@Test
	public void custompage228814RefusesEveryParentSegmentAndLoadsItsContentInstead() {
		String content = assetUrl(Custompage228814.class, "/index.html");
		// Unlike 228810, page 228814 falls back to its content for any parent segment, even one
		// that stays inside the assets, as in this first case.
		assertEquals(content, url(start(Custompage228814.class, "/a/../b.html", null).get()));
		assertEquals(content, url(start(Custompage228814.class, "/a/%2E%2E/b.html", null).get()));
		// A space in the path is refused in the same way and also loads the content page.
		assertEquals(content, url(start(Custompage228814.class, "/a b.html", null).get()));
	}

	@Test
	public void custompage228821LoadsPagesAndRunsItsClients() {
		assertNavigationPageAndSavedHistory(Custompage228821.class);
		// Pages tested this way get the shared extra check, whereas 228810 and 228814 get the
		// explicit path cases above instead.
		assertExtraLeavingTheAssetsIsRefused(Custompage228821.class);
		final Custompage228821 page = start(Custompage228821.class, null, null).get();
		assertClients(page, () -> page.showProgress, () -> page.enabledFlag = false);
	}

	@Test
	public void custompage228828LoadsPagesAndRunsItsClients() {
		assertNavigationPageAndSavedHistory(Custompage228828.class);
		assertExtraLeavingTheAssetsIsRefused(Custompage228828.class);
		final Custompage228828 page = start(Custompage228828.class, null, null).get();
		assertClients(page, () -> page.progressVisible, () -> page.enabled = false);
	}

	@Test
	public void custompage228832LoadsPagesAndRunsItsClients() {
		assertNavigationPageAndSavedHistory(Custompage228832.class);
		assertExtraLeavingTheAssetsIsRefused(Custompage228832.class);
		final Custompage228832 page = start(Custompage228832.class, null, null).get();
		assertClients(page, () -> page.showProgressOnCreate, () -> page.startFlag = false);
	}

	@Test
	public void custompage230431LoadsPagesAndRunsItsClients() {
		assertNavigationPageAndSavedHistory(Custompage230431.class);
		assertExtraLeavingTheAssetsIsRefused(Custompage230431.class);
		final Custompage230431 page = start(Custompage230431.class, null, null).get();
		assertClients(page, () -> page.showProgressOnMenu, () -> page.themeEnabled = false);
	}
}
