package top.free.strategies.android;

import android.view.KeyEvent;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/** Key handling of Custompage228603's WebView. */
class Page228603WebViewClient extends WebViewClient {
	private final Custompage228603 page;

	Page228603WebViewClient(Custompage228603 page, byte unused) {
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
