/*
 * Relays WebView load progress to Custompage228593, setting showProgress and its progress
 * indicator together on each report.
 */
package top.free.strategies.android;

import android.webkit.WebChromeClient;
import android.webkit.WebView;

/** Shows the progress of Custompage228593's page loads on its refresh item. */
class Custompage228593ChromeClient extends WebChromeClient {
  private final Custompage228593 page;

  Custompage228593ChromeClient(Custompage228593 page, byte unused) {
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
