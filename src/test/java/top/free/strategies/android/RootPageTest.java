package top.free.strategies.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Parcel;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.webkit.WebView;
import android.widget.ProgressBar;
import android.widget.Spinner;
import android.widget.SpinnerAdapter;

import com.actionbarsherlock.app.ActionBar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowWebView;

@RunWith(RobolectricTestRunner.class)
public class RootPageTest {

	/** The root page as the launcher starts it. */
	static Custompage230434 launchRoot() {
		Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
				.setPackage("top.free.strategies.android");
		Intent intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
				.setComponent(org.robolectric.RuntimeEnvironment.getApplication().getPackageManager()
						.resolveActivity(launcher, 0).activityInfo.getComponentName());
		return Robolectric.buildActivity(Custompage230434.class, intent).setup().get();
	}

	/** The adapter of the action bar's navigation list, found in the decor view. */
	static SpinnerAdapter navigationEntries(Activity activity) {
		return findSpinner(activity.getWindow().getDecorView()).getAdapter();
	}

	private static Spinner findSpinner(View view) {
		if (view instanceof Spinner) {
			return (Spinner) view;
		}
		if (view instanceof ViewGroup) {
			ViewGroup group = (ViewGroup) view;
			for (int i = 0; i < group.getChildCount(); i++) {
				Spinner spinner = findSpinner(group.getChildAt(i));
				if (spinner != null) {
					return spinner;
				}
			}
		}
		return null;
	}

	@Test
	public void launcherShowsContentAndNavigationWithRootSelected() {
		Custompage230434 root = launchRoot();
		assertEquals("file:///android_asset/Custompage230434/index.html",
				shadowOf(root.webView).getLastLoadedUrl());
		ActionBar bar = root.getSupportActionBar();
		assertEquals(ActionBar.NAVIGATION_MODE_LIST, bar.getNavigationMode());
		assertEquals(0, bar.getSelectedNavigationIndex());
		assertEquals(59 + 16, bar.getNavigationItemCount());
	}
}
