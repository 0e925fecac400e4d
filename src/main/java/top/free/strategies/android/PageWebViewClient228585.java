/*
 * Filters the WebView's key events according to page.enabled and the Search key.
 */
package top.free.strategies.android;

import android.view.KeyEvent;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/** Key handling of Custompage228585's WebView. */
class PageWebViewClient228585 extends WebViewClient {
	private final Custompage228585 page;

	PageWebViewClient228585(Custompage228585 page, byte unused) {
		this.page = page;
	}

	@Override
	public boolean shouldOverrideKeyEvent(WebView view, KeyEvent event) {
		// With enabled false, every key is claimed here and the WebView gets none.
		if (!page.enabled) {
			return true;
		}
		// Only a Search key-down opens dialog 0; the matching key-up returns false and reaches the
		// WebView.
		if (event.getAction() == KeyEvent.ACTION_DOWN && event.getKeyCode() == KeyEvent.KEYCODE_SEARCH) {
			page.showDialog(0);
			return true;
		}
		return false;
	}
}
