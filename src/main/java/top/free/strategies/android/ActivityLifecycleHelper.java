package top.free.strategies.android;

import android.app.Activity;
import android.widget.LinearLayout;

/**
 * Stand-in for the layer that hooks the pages into ad and analytics services. No such service is
 * part of this app, so the content layout is left as it is and the lifecycle calls do nothing.
 */
public class ActivityLifecycleHelper {

	public static void setupContent(Activity activity, LinearLayout layout, LayoutMode mode) {
	}

	public static void onStart(Activity activity) {
	}

	public static void onResume(Activity activity) {
	}

	public static void onPause(Activity activity) {
	}

	public static void onStop(Activity activity) {
	}

	public static void onDestroy(Activity activity) {
	}

	public static void onBackPressed(Activity activity) {
	}
}
