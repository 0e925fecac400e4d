/*
 * Mirrors WebView load progress into the page: below 100 it sets showProgressOnMenu and calls
 * showProgress, and at 100 it clears the flag and hides progress.
 */
package top.free.strategies.android;

import android.webkit.WebChromeClient;
import android.webkit.WebView;

/** Shows the progress of Custompage230434's page loads on its refresh item. */
class Custompage230434WebChromeClient extends WebChromeClient {
	private final Custompage230434 page;

	Custompage230434WebChromeClient(Custompage230434 page, byte unused) {
		this.page = page;
	}

	@Override
	public void onProgressChanged(WebView view, int newProgress) {
		// For example, 99 still shows progress and 100 hides it.
		if (newProgress < 100) {
			page.showProgressOnMenu = true;
			page.showProgress();
		} else {
			page.showProgressOnMenu = false;
			page.hideProgress();
		}
	}
}
