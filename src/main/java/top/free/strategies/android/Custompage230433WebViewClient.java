package top.free.strategies.android;

import android.view.KeyEvent;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/** Key handling of Custompage230433's WebView. */
class Custompage230433WebViewClient extends WebViewClient {
	private final Custompage230433 page;

	Custompage230433WebViewClient(Custompage230433 page, byte unused) {
		this.page = page;
	}

	@Override
	public boolean shouldOverrideKeyEvent(WebView view, KeyEvent event) {
		// With themeEnabled false every key is claimed here and the WebView gets none; with it true
		// only a Search key press is taken, opening dialog 0.
		if (!page.themeEnabled) {
			return true;
		}
		if (event.getAction() == KeyEvent.ACTION_DOWN && event.getKeyCode() == KeyEvent.KEYCODE_SEARCH) {
			page.showDialog(0);
			return true;
		}
		return false;
	}
}
