package top.free.strategies.android;

import android.app.Activity;
import android.util.Log;

/** Stand-in for an analytics service: it only logs the page shown. */
public class AnalyticsHelper {
	private static final String TAG = "AnalyticsHelper";

	public static void trackScreen(Activity activity) {
		Log.i(TAG, "screen: " + activity.getClass().getSimpleName());
	}
}
