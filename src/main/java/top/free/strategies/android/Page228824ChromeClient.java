/*
 * Passes each load-progress report to the page, setting showProgress and calling
 * showRefreshProgress below 100, and clearing it and calling hideRefreshProgress at 100.
 */
package top.free.strategies.android;

import android.webkit.WebChromeClient;
import android.webkit.WebView;

/** Shows the progress of Custompage228824's page loads on its refresh item. */
class Page228824ChromeClient extends WebChromeClient {
    private final Custompage228824 page;

    Page228824ChromeClient(Custompage228824 page) {
        this.page = page;
    }

    @Override
    public void onProgressChanged(WebView view, int newProgress) {
        // The flag is written before each call, so it already holds the new state when the page
        // method runs.
        if (newProgress < 100) {
            page.showProgress = true;
            page.showRefreshProgress();
        } else {
            page.showProgress = false;
            page.hideRefreshProgress();
        }
    }
}
