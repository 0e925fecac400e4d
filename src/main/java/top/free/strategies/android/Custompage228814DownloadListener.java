package top.free.strategies.android;

import android.content.Intent;
import android.net.Uri;
import android.webkit.DownloadListener;

/** Opens Custompage228814's downloads in whichever app views their URL. */
class Custompage228814DownloadListener implements DownloadListener {
    private final Custompage228814 page;

    Custompage228814DownloadListener(Custompage228814 page) {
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
