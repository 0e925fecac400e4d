package top.free.strategies.android;

import java.net.URI;
import java.net.URISyntaxException;

/** Tells whether a page URL built from a navigation extra stays inside the app's assets. */
final class AssetPaths {

	private AssetPaths() {
	}

	/**
	 * True if the file URL's path, percent-decoded and with its "." and ".." segments resolved,
	 * still lies under /android_asset/. So "file:///android_asset/P/../../data/x" and its
	 * "%2E%2E" form give false; a URL that does not parse counts as outside.
	 */
	static boolean isInsideAssets(String url) {
		try {
			String path = new URI(url).getPath();
			return path != null
					&& new URI(null, null, path, null).normalize().getPath().startsWith("/android_asset/");
		} catch (URISyntaxException e) {
			return false;
		}
	}
}
