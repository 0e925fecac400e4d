package top.free.strategies.android;

import android.view.KeyEvent;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/** Key handling of Custompage228821's WebView. */
class Page228821WebViewClient extends WebViewClient {
    private final Custompage228821 page;

    Page228821WebViewClient(Custompage228821 page) {
        this.page = page;
    }

    @Override
    public boolean shouldOverrideKeyEvent(WebView view, KeyEvent event) {
        // With enabledFlag false every key is claimed here and the WebView gets none; with it true
        // only a Search key press is taken, opening dialog 0.
        if (!page.enabledFlag) {
            return true;
        }
        if (event.getAction() == KeyEvent.ACTION_DOWN && event.getKeyCode() == KeyEvent.KEYCODE_SEARCH) {
            page.showDialog(0);
            return true;
        }
        return false;
    }
}
