/*
 * Mirrors WebView load progress onto the page, setting its showProgress flag before calling the
 * matching show or hide method.
 */
package top.free.strategies.android;

import android.webkit.WebChromeClient;
import android.webkit.WebView;

/** Shows the progress of Custompage228820's page loads on its refresh item. */
class Custompage228820ChromeClient extends WebChromeClient {
    private final Custompage228820 page;

    Custompage228820ChromeClient(Custompage228820 page, byte unused) {
        this.page = page;
    }

    @Override
    public void onProgressChanged(WebView view, int newProgress) {
        // Progress runs 0 to 100; for example 35 keeps the indicator shown, and only 100 hides it.
        if (newProgress < 100) {
            page.showProgress = true;
            page.showLoadingIndicator();
        } else {
            page.showProgress = false;
            page.hideLoadingIndicator();
        }
    }
}
