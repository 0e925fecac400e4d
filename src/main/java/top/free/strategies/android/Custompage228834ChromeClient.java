/*
 * Mirrors WebView load progress onto the page, setting its showProgressOnCreate flag before
 * calling the matching show or hide method.
 */
package top.free.strategies.android;

import android.webkit.WebChromeClient;
import android.webkit.WebView;

/** Shows the progress of Custompage228834's page loads on its refresh item. */
class Custompage228834ChromeClient extends WebChromeClient {
    private final Custompage228834 page;

    Custompage228834ChromeClient(Custompage228834 page, byte unused) {
        this.page = page;
    }

    @Override
    public void onProgressChanged(WebView view, int newProgress) {
        // Progress runs 0 to 100; for example 35 keeps the indicator shown, and only 100 hides it.
        if (newProgress < 100) {
            page.showProgressOnCreate = true;
            page.showProgress();
        } else {
            page.showProgressOnCreate = false;
            page.hideProgress();
        }
    }
}
