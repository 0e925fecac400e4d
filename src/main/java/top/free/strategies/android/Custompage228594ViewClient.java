package top.free.strategies.android;

import android.view.KeyEvent;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/** Key handling of Custompage228594's WebView. */
class Custompage228594ViewClient extends WebViewClient {
  private final Custompage228594 page;

  Custompage228594ViewClient(Custompage228594 page, byte unused) {
    this.page = page;
  }

  @Override
  public boolean shouldOverrideKeyEvent(WebView view, KeyEvent event) {
    // With autoLoad false every key is claimed here and the WebView gets none; with it true
    // only a Search key press is taken, opening dialog 0.
    if (!page.autoLoad) {
      return true;
    }
    if (event.getAction() == KeyEvent.ACTION_DOWN && event.getKeyCode() == KeyEvent.KEYCODE_SEARCH) {
      page.showDialog(0);
      return true;
    }
    return false;
  }
}
