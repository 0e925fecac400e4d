package top.free.strategies.android;

import android.webkit.WebChromeClient;
import android.webkit.WebView;

/** Shows the progress of Custompage228830's page loads on its refresh item. */
class Custompage228830ChromeClient extends WebChromeClient {
	private final Custompage228830 page;

	Custompage228830ChromeClient(Custompage228830 page) {
		this.page = page;
	}

	@Override
	public void onProgressChanged(WebView view, int newProgress) {
		// Any value below 100 counts as still loading; only 100 clears the flag and the spinner.
		if (newProgress < 100) {
			page.progressVisible = true;
			page.showProgress();
		} else {
			page.progressVisible = false;
			page.hideProgress();
		}
	}
}
