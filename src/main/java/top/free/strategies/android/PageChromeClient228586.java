/*
 * Passes each load-progress report to the page: below 100 it sets progressVisible and calls
 * showRefreshProgress, and at 100 it clears the flag and hides it.
 */
package top.free.strategies.android;

import android.webkit.WebChromeClient;
import android.webkit.WebView;

/** Shows the progress of Custompage228586's page loads on its refresh item. */
class PageChromeClient228586 extends WebChromeClient {
	private final Custompage228586 page;

	PageChromeClient228586(Custompage228586 page, byte unused) {
		this.page = page;
	}

	@Override
	public void onProgressChanged(WebView view, int newProgress) {
		// A report of 40 takes this branch; only 100 takes the hide branch.
		if (newProgress < 100) {
			page.progressVisible = true;
			page.showRefreshProgress();
		} else {
			page.progressVisible = false;
			page.hideRefreshProgress();
		}
	}
}
