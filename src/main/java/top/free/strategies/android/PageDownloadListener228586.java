package top.free.strategies.android;

import android.content.Intent;
import android.net.Uri;
import android.webkit.DownloadListener;

/** Opens Custompage228586's downloads in whichever app views their URL. */
class PageDownloadListener228586 implements DownloadListener {
	private final Custompage228586 page;

	PageDownloadListener228586(Custompage228586 page) {
		this.page = page;
	}

	@Override
	public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
		// With no app for the URL, startActivity throws ActivityNotFoundException.
		Intent intent = new Intent(Intent.ACTION_VIEW);
		intent.setData(Uri.parse(url));
		page.startActivity(intent);
	}
}
