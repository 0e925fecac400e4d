package top.free.strategies.android;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.widget.Toast;

/** Opens store links in the store that this build is published in. */
public class MarketLinkHelper {
	public static final String GOOGLE_PLAY = "google";
	public static final String AMAZON = "amazon";
	public static final String ALTERNATIVE = "alternative";

	/** The store this build is published in. */
	static String store = GOOGLE_PLAY;

	/** The alternative store's page of an app, less the package name; empty when it has none. */
	static String alternativeStoreUrl = "";

	public static boolean isAmazonStore() {
		return AMAZON.equals(store);
	}

	public static boolean isAlternativeStore() {
		return ALTERNATIVE.equals(store);
	}

	/** The package name of a "details?id=..." link, "" for any other link. */
	public static String extractPackageName(String link) {
		if (!link.startsWith("details?")) {
			return "";
		}
		String id = Uri.parse(link).getQueryParameter("id");
		return id == null ? "" : id;
	}

	/** The alternative store's page of the app that the link names, "" when there is none. */
	public static String getAlternativeStoreUrl(Context context, String link) {
		String id = extractPackageName(link);
		if (alternativeStoreUrl.equals("") || id.equals("")) {
			return "";
		}
		return alternativeStoreUrl + id;
	}

	/** Opens appUri, or webUrl when no app takes appUri; a toast tells when neither opens. */
	public static void openMarketLink(Context context, String appUri, String webUrl) {
		if (view(context, appUri) || view(context, webUrl)) {
			return;
		}
		Toast.makeText(context, R.string.unable_to_open_market_link, Toast.LENGTH_SHORT).show();
	}

	private static boolean view(Context context, String uri) {
		try {
			context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(uri)));
			return true;
		} catch (ActivityNotFoundException e) {
			return false;
		}
	}
}
