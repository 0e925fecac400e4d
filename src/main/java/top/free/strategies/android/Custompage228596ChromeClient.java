/*
 * Relays WebView load progress to Custompage228596, setting showProgress and its progress
 * indicator together on each report.
 */
package top.free.strategies.android;

import android.webkit.WebChromeClient;
import android.webkit.WebView;

/** Shows the progress of Custompage228596's page loads on its refresh item. */
class Custompage228596ChromeClient extends WebChromeClient {
  private final Custompage228596 page;

  Custompage228596ChromeClient(Custompage228596 page, byte unused) {
    this.page = page;
  }

  @Override
  public void onProgressChanged(WebView view, int newProgress) {
    // Any value below 100, such as 99, shows the indicator; only 100 sets the flag false and hides
    // it.
    if (newProgress < 100) {
      page.showProgress = true;
      page.showProgressIndicator();
    } else {
      page.showProgress = false;
      page.hideProgressIndicator();
    }
  }
}
