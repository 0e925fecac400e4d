package top.free.strategies.android;

import android.view.KeyEvent;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/** Key handling of Custompage228602's WebView. */
class Page228602WebViewClient extends WebViewClient {
	private final Custompage228602 page;

	Page228602WebViewClient(Custompage228602 page, byte unused) {
		this.page = page;
	}

	@Override
	public boolean shouldOverrideKeyEvent(WebView view, KeyEvent event) {
		// With forceReload false every key is claimed here and the WebView gets none; with it true
		// only a Search key press is taken, opening dialog 0.
		if (!page.forceReload) {
			return true;
		}
		if (event.getAction() == KeyEvent.ACTION_DOWN && event.getKeyCode() == KeyEvent.KEYCODE_SEARCH) {
			page.showDialog(0);
			return true;
		}
		return false;
	}
}
