/*
 * Hosts one WebView that shows a bundled asset page named by an intent extra, or else the history
 * saved in the instance state, or else a start URL from a string resource. Unlike a titled page,
 * onCreate asks ActionBarHelper for a navigation mode and sets up action bar navigation with it,
 * then configures cookie syncing and WebView settings before picking the page. onSaveInstanceState
 * writes the WebView history into the bundle that a later onCreate can restore. Pause and resume
 * pause the WebView through reflection and toggle cookie syncing, and every lifecycle callback
 * also reports to ActivityLifecycleHelper. The back key walks the WebView history first, and a
 * refresh menu item reloads the page and can show a progress spinner.
 */
package top.free.strategies.android;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
import android.webkit.CookieSyncManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.LinearLayout;

import com.actionbarsherlock.app.ActionBar;
import com.actionbarsherlock.app.SherlockActivity;
import com.actionbarsherlock.view.Menu;
import com.actionbarsherlock.view.MenuInflater;
import com.actionbarsherlock.view.MenuItem;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public class Custompage230434 extends SherlockActivity {
	private static ThemeProvider themeProvider = new ThemeProvider();

	/**
	 * -1 means not yet chosen; onCreate fills it from ActionBarHelper.getNavigationMode, and
	 * onStart applies it on each start.
	 */
	int navigationMode = -1;
	private int savedValue = -1;
	/**
	 * Set in onCreateOptionsMenu; until then, or if neither menu has an R.id.refresh item,
	 * showProgress and hideProgress do nothing.
	 */
	private MenuItem refreshItem;
	WebView webView;
	boolean themeEnabled = true;
	/**
	 * Read only when the menu is built, so a spinner asked for before the menu exists still
	 * appears once refreshItem is found.
	 */
	boolean showProgressOnMenu = false;
	/**
	 * Read once in onCreate; changing it later leaves this WebView's geolocation setting as it
	 * was.
	 */
	boolean geolocationEnabled = false;
	/**
	 * Drives all four zoom and viewport settings in onCreate together, so with it true, built-in
	 * zoom controls, zoom support, overview mode and wide viewport are all on.
	 */
	private boolean zoomEnabled = true;

	/**
	 * Invoke webView method by name, using reflection. Failures are ignored.
	 * @param webviewMethod
	 *            Name of method to trigger.
	 */
	private void invokeWebViewMethod(String webviewMethod) {
		// Only public no-argument methods can be found this way, and while webView is still null
		// nothing is called.
		if (webView != null) {
			try {
				Method mtd = WebView.class.getMethod(webviewMethod);
				mtd.invoke(webView);
			} catch (NoSuchMethodException e) {} catch (IllegalAccessException e) {} catch (InvocationTargetException e) {}
		}
	}

	/**
	 * Swaps the refresh item's icon for the progress layout; hideProgress clears the action view
	 * so the plain item returns.
	 */
	protected final void showProgress() {
		if (refreshItem != null) {
			refreshItem.setActionView(R.layout.actionbar_indeterminate_progress);
		}
	}

	protected final void hideProgress() {
		if (refreshItem != null) {
			refreshItem.setActionView(null);
		}
	}

	/**
	 * The helper is told before super, because super's default handling finishes the activity.
	 */
	@Override
	public void onBackPressed() {
		ActivityLifecycleHelper.onBackPressed(this);
		super.onBackPressed();
	}

	/** Called when the activity is first created. */
	@SuppressLint("SetJavaScriptEnabled")
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		setContentView(R.layout.custompage230434);
		
		// The mode is asked for only while it is unset, so a value assigned earlier is kept; it
		// must be known before setupNavigation uses it below.
		if (navigationMode == -1) {
			navigationMode = ActionBarHelper.getNavigationMode(this);
		}
		ActionBar actionBar = getSupportActionBar();
		if (actionBar != null) {
			ActionBarHelper.setupActionBar(actionBar, false, themeProvider.getActionBarColor(this, "classic"));
			ActionBarHelper.setupNavigation(this, actionBar, navigationMode);
		}
		// Must run before onPause and onResume call CookieSyncManager.getInstance, which needs an
		// existing instance.
		CookieSyncManager.createInstance(this);

		webView = (WebView) this.findViewById(R.id.webView1);
		webView.setWebChromeClient(new Custompage230434WebChromeClient(this, (byte) 0));
		if (geolocationEnabled) {
			webView.getSettings().setGeolocationEnabled(true);
		}
		webView.setWebViewClient(new Custompage230434WebViewClient(this, (byte) 0));

		webView.getSettings().setJavaScriptEnabled(true);
		webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
		webView.getSettings().setLightTouchEnabled(true);
		webView.getSettings().setDatabaseEnabled(true);
		// For a package name p this gives /data/data/p/databases/, the app's private databases
		// folder.
		webView.getSettings().setDatabasePath("/data/data/" + this.getPackageName() + "/databases/");
		webView.getSettings().setDomStorageEnabled(true);
		// Plugin state exists only from API level 8, the first level above ECLAIR_MR1.
		if (Build.VERSION.SDK_INT > Build.VERSION_CODES.ECLAIR_MR1) {
			webView.getSettings().setPluginState(WebSettings.PluginState.ON);
		}
		webView.getSettings().setBuiltInZoomControls(zoomEnabled);
		webView.getSettings().setSupportZoom(zoomEnabled);
		webView.getSettings().setLoadWithOverviewMode(zoomEnabled);
		webView.getSettings().setUseWideViewPort(zoomEnabled);
		
		webView.setDownloadListener(new Custompage230434DownloadListener(this));
		String navigationPage = "";
		Intent intent = getIntent();
		if (intent != null) {
			// getStringExtra returns null when the extra is missing, and the check below treats
			// that like the empty string.
			navigationPage = intent.getStringExtra("top.free.strategies.android.NAVIGATION_PAGE");
		}

		// A requested page inside the assets wins over saved state. With such an extra, a recreated
		// activity reloads the page rather than restoring its history.
		if (navigationPage != null && !navigationPage.equals("")
				&& AssetPaths.isInsideAssets("file:///android_asset/Custompage230434" + navigationPage)) {
			String path = "file:///android_asset/Custompage230434" + navigationPage;
			webView.loadUrl(path);
		} else if (savedInstanceState != null) {
			webView.restoreState(savedInstanceState);
		} else {
			webView.loadUrl(getString(R.string.Custompage230434_webview_content));
		}

		
		LinearLayout layout = (LinearLayout) findViewById(R.id.contentLayout);
		ActivityLifecycleHelper.setupContent(this, layout, LayoutMode.NONE);
		AnalyticsHelper.trackScreen(this);
	}

	@Override
	protected Dialog onCreateDialog(int id) {
		Dialog dialog = null;

		// Only id 0 is built here; every other id goes to the platform default.
		switch (id) {
			case 0:
				dialog = DialogFactory.createDialog(this);
				break;
			default:
				dialog = super.onCreateDialog(id);
		}

		return dialog;
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		MenuInflater menuInflater = getSupportMenuInflater();
		menuInflater.inflate(R.menu.webview_options_menu, menu);
		menuInflater.inflate(R.menu.default_options_menu, menu);

		// Looked up after both menus are inflated, so the item is found whichever resource
		// declares it.
		refreshItem = menu.findItem(R.id.refresh);

		if (showProgressOnMenu) {
			showProgress();
		}

		return super.onCreateOptionsMenu(menu);
	}

	@Override
	protected void onDestroy() {
		ActivityLifecycleHelper.onDestroy(this);
		super.onDestroy();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean result = false;
		// Back is consumed only while the WebView has history; on its first page the key goes to
		// super and the default back handling applies.
		if ((keyCode == KeyEvent.KEYCODE_BACK) && webView.canGoBack()) {
			webView.goBack();
			result = true;
		} else {
			result = super.onKeyDown(keyCode, event);
		}
		return result;
	}


	@Override
	public boolean onOptionsItemSelected(MenuItem item) {

		boolean result = true;
		switch (item.getItemId()) {
			// Refresh always reports the item as handled, even when webView is null.
			case R.id.refresh:
				if (webView != null) {
					webView.reload();
				}
				break;
			default:
				// ActionBarHelper gets the first chance, and super is asked only when the helper
				// returns false.
				result = ActionBarHelper.handleOptionsItem(this, item) || super.onOptionsItemSelected(item);
		}
		return result;

	}

	@Override
	protected void onPause() {
		// Pause order is helper, super, WebView pause, then cookie sync stop; onResume starts with
		// super and ends with the helper.
		ActivityLifecycleHelper.onPause(this);
		super.onPause();
		invokeWebViewMethod("onPause");
		CookieSyncManager.getInstance().stopSync();
	}

	@Override
	protected void onPrepareDialog(int id, Dialog dialog) {
		super.onPrepareDialog(id, dialog);
	}

	@Override
	protected void onResume() {
		super.onResume();
		invokeWebViewMethod("onResume");
		CookieSyncManager.getInstance().startSync();
		ActivityLifecycleHelper.onResume(this);
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		// Stores the history in the bundle that onCreate hands to restoreState, which happens only
		// when no asset page is requested.
		webView.saveState(outState);
	}

	@Override
	protected void onStart() {
		super.onStart();
		ActivityLifecycleHelper.onStart(this);
		// Uses the mode fixed in onCreate, applied again on each start so returning to this screen
		// brings it back.
		ActionBarHelper.setNavigationMode(getSupportActionBar(), navigationMode);
	}

	@Override
	protected void onStop() {
		super.onStop();
		ActivityLifecycleHelper.onStop(this);
	}

}
