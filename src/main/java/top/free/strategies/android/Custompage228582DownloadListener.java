package top.free.strategies.android;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.webkit.DownloadListener;

/** Opens Custompage228582's downloads in whichever app views their URL. */
class Custompage228582DownloadListener implements DownloadListener {
	private final Custompage228582 page;

	Custompage228582DownloadListener(Custompage228582 page) {
		this.page = page;
	}

	@Override
	public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
		Intent intent = new Intent(Intent.ACTION_VIEW);
		intent.setData(Uri.parse(url));
		try {
			page.startActivity(intent);
		} catch (ActivityNotFoundException e) {
			// No app views this URL, so the download is left unopened.
		}
	}
}
