package top.free.strategies.android;

import android.view.KeyEvent;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/** Key handling of Custompage228581's WebView. */
class Custompage228581WebViewClient extends WebViewClient {
	private final Custompage228581 page;

	Custompage228581WebViewClient(Custompage228581 page, byte unused) {
		this.page = page;
	}

	@Override
	public boolean shouldOverrideKeyEvent(WebView view, KeyEvent event) {
		// With cacheEnabled false every key is claimed here and the WebView gets none; with it true
		// only a Search key press is taken, opening dialog 0.
		if (!page.cacheEnabled) {
			return true;
		}
		if (event.getAction() == KeyEvent.ACTION_DOWN && event.getKeyCode() == KeyEvent.KEYCODE_SEARCH) {
			page.showDialog(0);
			return true;
		}
		return false;
	}
}
