package top.free.strategies.android;

import android.webkit.WebChromeClient;
import android.webkit.WebView;

/** Shows the progress of Custompage228810's page loads on its refresh item. */
class Page228810ChromeClient extends WebChromeClient {
	private final Custompage228810 page;

	Page228810ChromeClient(Custompage228810 page, byte unused) {
		this.page = page;
	}

	@Override
	public void onProgressChanged(WebView view, int newProgress) {
		// Any value below 100 counts as still loading; only 100 clears the flag and the spinner.
		if (newProgress < 100) {
			page.showProgressOnMenu = true;
			page.showProgress();
		} else {
			page.showProgressOnMenu = false;
			page.hideProgress();
		}
	}
}
