/*
 * Robolectric tests for sixteen pages from Custompage228597 to Custompage228809, walked together
 * from the root navigation list, plus per-page checks. Custompage228601 and Custompage228605
 * refuse climbing extras by loading their index.html, shown with encoded, backslash and
 * space-padded dots. Custompage228605 is tested against its inner clients directly: progress
 * follows onPageStarted and onPageFinished only once showProgressOnMenu is set, a geolocation
 * prompt is denied, and one download URL opens a dialog before the shared download checks run.
 */
package top.free.strategies.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static top.free.strategies.android.PageTestSupport.assertClients;
import static top.free.strategies.android.PageTestSupport.assertExtraLeavingTheAssetsIsRefused;
import static top.free.strategies.android.PageTestSupport.assertNavigationPageAndSavedHistory;
import static top.free.strategies.android.PageTestSupport.assertReachableFromRoot;
import static top.free.strategies.android.PageTestSupport.assertViews;
import static top.free.strategies.android.PageTestSupport.assetUrl;
import static top.free.strategies.android.PageTestSupport.menu;
import static top.free.strategies.android.PageTestSupport.start;
import static top.free.strategies.android.PageTestSupport.url;
import static top.free.strategies.android.PageTestSupport.webView;

import android.webkit.WebView;
import android.widget.ProgressBar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowWebView;

@RunWith(RobolectricTestRunner.class)
public class Pages228597To228809Test {

	@Test
	public void everyPageStartsFromTheRootListAndUpReturns() {
		// The class numbers are not consecutive; only these sixteen are walked.
		assertReachableFromRoot(Custompage228597.class, Custompage228598.class, Custompage228599.class,
				Custompage228600.class, Custompage228601.class, Custompage228602.class, Custompage228603.class,
				Custompage228604.class, Custompage228605.class, Custompage228606.class, Custompage228797.class,
				Custompage228800.class, Custompage228804.class, Custompage228807.class, Custompage228808.class,
				Custompage228809.class);
	}

	@Test
	public void custompage228597LoadsPagesAndRunsItsClients() {
		assertNavigationPageAndSavedHistory(Custompage228597.class);
		assertExtraLeavingTheAssetsIsRefused(Custompage228597.class);
		final Custompage228597 page = start(Custompage228597.class, null, null).get();
		assertClients(page, () -> page.showProgress, () -> page.startOnCreate = false);
	}

	@Test
	public void custompage228601LoadsPagesAndRunsItsClients() {
		assertNavigationPageAndSavedHistory(Custompage228601.class);
		final Custompage228601 page = start(Custompage228601.class, null, null).get();
		// Custompage228601's refusal is covered by its own test below, not by the shared check.
		assertClients(page, () -> page.showProgressOnCreate, () -> page.forceReload = false);
	}

	@Test
	public void custompage228601RefusesPathsThatClimbOutAndLoadsItsContentInstead() {
		String content = assetUrl(Custompage228601.class, "/index.html");
		assertEquals(content, url(start(Custompage228601.class, "/../Custompage228602/index.html", null).get()));
		// Lowercase %2e with a backslash separator and, on the next line, dots padded with spaces
		// are refused as well.
		assertEquals(content, url(start(Custompage228601.class, "/a/%2e%2e\\%2e%2e/x.html", null).get()));
		assertEquals(content, url(start(Custompage228601.class, "/a/ .. /x.html", null).get()));
		// Dots after ? and # are not path segments, so this query and fragment pass into the asset
		// URL unchanged.
		assertEquals(assetUrl(Custompage228601.class, "/p.html?up=..#.."),
				url(start(Custompage228601.class, "/p.html?up=..#..", null).get()));
	}

	@Test
	public void custompage228605LoadsPagesAndRunsItsInnerClients() {
		assertNavigationPageAndSavedHistory(Custompage228605.class);
		Custompage228605 page = start(Custompage228605.class, null, null).get();
		RoboMenu menu = menu(page);
		WebView webView = webView(page);
		ShadowWebView web = shadowOf(webView);
		// Before showProgressOnMenu is set, a page start adds no spinner.
		web.getWebViewClient().onPageStarted(webView, "file:///x", null);
		assertNull(menu.findItem(R.id.refresh).getActionView());
		page.showProgressOnMenu = true;
		web.getWebViewClient().onPageStarted(webView, "file:///x", null);
		assertTrue(menu.findItem(R.id.refresh).getActionView() instanceof ProgressBar);
		// Finishing the load removes the refresh item's progress view.
		web.getWebViewClient().onPageFinished(webView, "file:///x");
		assertNull(menu.findItem(R.id.refresh).getActionView());

		// An array lets the lambda record the callback's allow and retain values.
		final boolean[] granted = new boolean[2];
		web.getWebChromeClient().onGeolocationPermissionsShowPrompt("http://example.com",
				(origin, allow, retain) -> { granted[0] = allow; granted[1] = retain; });
		// Both must be false: the origin is denied and the choice is not kept.
		assertFalse(granted[0]);
		assertFalse(granted[1]);

		// This download URL shows a dialog and starts no activity.
		web.getDownloadListener().onDownloadStart("http://example.com/needs-auth/f.zip", "agent", "", "application/zip", 1);
		assertTrue(ShadowDialog.getLatestDialog().isShowing());
		assertNull(shadowOf(page).getNextStartedActivity());
		// The shared check then uses a different URL, which is viewed with ACTION_VIEW.
		assertViews(page, web);
	}

	@Test
	public void custompage228605RefusesPathsThatClimbOutAndLoadsItsContentInstead() {
		String content = assetUrl(Custompage228605.class, "/index.html");
		assertEquals(content, url(start(Custompage228605.class, "/a/%2E%2E/%2E%2E/x.html", null).get()));
		// A dot-dot followed by a space also counts as climbing.
		assertEquals(content, url(start(Custompage228605.class, "/.. /x.html", null).get()));
		// Here ..b.html is an ordinary name, so the doubled slash and the dots are kept in the
		// loaded URL.
		assertEquals(assetUrl(Custompage228605.class, "//a/..b.html"), url(start(Custompage228605.class, "//a/..b.html", null).get()));
	}

	@Test
	public void custompage228804LoadsPagesAndRunsItsClients() {
		assertNavigationPageAndSavedHistory(Custompage228804.class);
		assertExtraLeavingTheAssetsIsRefused(Custompage228804.class);
		final Custompage228804 page = start(Custompage228804.class, null, null).get();
		assertClients(page, () -> page.showProgressOnCreate, () -> page.firstLoad = false);
	}
}
