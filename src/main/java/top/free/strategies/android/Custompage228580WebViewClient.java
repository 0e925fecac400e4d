package top.free.strategies.android;

import android.view.KeyEvent;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/** Key handling of Custompage228580's WebView. */
class Custompage228580WebViewClient extends WebViewClient
{
	private final Custompage228580 page;

	Custompage228580WebViewClient(Custompage228580 page, byte unused)
	{
		this.page = page;
	}

	@Override
	public boolean shouldOverrideKeyEvent(WebView view, KeyEvent event)
	{
		// With firstPageLoad false every key is claimed here and the WebView gets none; with it true
		// only a Search key press is taken, opening dialog 0.
		if (!page.firstPageLoad)
		{
			return true;
		}
		if (event.getAction() == KeyEvent.ACTION_DOWN && event.getKeyCode() == KeyEvent.KEYCODE_SEARCH)
		{
			page.showDialog(0);
			return true;
		}
		return false;
	}
}
