/*
 * Mirrors WebView load progress into the page: below 100 it sets showProgressOnCreate and calls
 * showProgress, and at 100 it clears the flag and hides progress.
 */
package top.free.strategies.android;

import android.webkit.WebChromeClient;
import android.webkit.WebView;

/** Shows the progress of Custompage228602's page loads on its refresh item. */
class Page228602ChromeClient extends WebChromeClient {
	private final Custompage228602 page;

	Page228602ChromeClient(Custompage228602 page, byte unused) {
		this.page = page;
	}

	@Override
	public void onProgressChanged(WebView view, int newProgress) {
		// For example, 99 still shows progress and 100 hides it.
		if (newProgress < 100) {
			page.showProgressOnCreate = true;
			page.showProgress();
		} else {
			page.showProgressOnCreate = false;
			page.hideProgress();
		}
	}
}
