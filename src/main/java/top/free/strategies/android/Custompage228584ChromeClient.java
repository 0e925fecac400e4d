/*
 * Relays WebView load progress to Custompage228584, setting progressShown and the progress display
 * together on each report.
 */
package top.free.strategies.android;

import android.webkit.WebChromeClient;
import android.webkit.WebView;

/** Shows the progress of Custompage228584's page loads on its refresh item. */
class Custompage228584ChromeClient extends WebChromeClient {
	private final Custompage228584 page;

	Custompage228584ChromeClient(Custompage228584 page, byte unused) {
		this.page = page;
	}

	@Override
	public void onProgressChanged(WebView view, int newProgress) {
		// Any value below 100, such as 99, shows progress; only 100 sets the flag false and hides
		// it.
		if (newProgress < 100) {
			page.progressShown = true;
			page.showProgress();
		} else {
			page.progressShown = false;
			page.hideProgress();
		}
	}
}
