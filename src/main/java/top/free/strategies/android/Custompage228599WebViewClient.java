package top.free.strategies.android;

import android.view.KeyEvent;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/** Key handling of Custompage228599's WebView. */
class Custompage228599WebViewClient extends WebViewClient {
    private final Custompage228599 page;

    Custompage228599WebViewClient(Custompage228599 page, byte unused) {
        this.page = page;
    }

    @Override
    public boolean shouldOverrideKeyEvent(WebView view, KeyEvent event) {
        // With startOnCreate false every key is claimed here and the WebView gets none; with it true
        // only a Search key press is taken, opening dialog 0.
        if (!page.startOnCreate) {
            return true;
        }
        if (event.getAction() == KeyEvent.ACTION_DOWN && event.getKeyCode() == KeyEvent.KEYCODE_SEARCH) {
            page.showDialog(0);
            return true;
        }
        return false;
    }
}
