/*
 * Shows one page in a WebView under a themed action bar, choosing first the navigation extra from
 * the launching intent, then saved WebView state, then a default URL from string resources.
 * onCreate configures the WebView and attaches three inner callbacks: a chrome client for load
 * progress and geolocation prompts, a view client that swaps the refresh item for a spinner during
 * loads, and a download listener that hands URLs to other apps or shows dialog 0. The boolean
 * fields are read both during setup and inside those callbacks. Lifecycle methods forward to
 * ActivityLifecycleHelper and pause or resume the WebView and cookie syncing.
 */
package top.free.strategies.android;

import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
import android.webkit.CookieSyncManager;
import android.webkit.DownloadListener;
import android.webkit.GeolocationPermissions;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;

import com.actionbarsherlock.app.ActionBar;
import com.actionbarsherlock.app.SherlockActivity;
import com.actionbarsherlock.view.Menu;
import com.actionbarsherlock.view.MenuInflater;
import com.actionbarsherlock.view.MenuItem;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public class Custompage228605 extends SherlockActivity {
	private static ThemeProvider themeProvider = new ThemeProvider();
	/**
	 * Assigned in onCreate; onKeyDown and onSaveInstanceState use it without a null check, so they
	 * rely on onCreate having run.
	 */
	WebView webView;
	/**
	 * Null until onCreateOptionsMenu runs, so page callbacks that arrive before then change
	 * nothing visible.
	 */
	private MenuItem refreshItem;
	int actionBarMode = -1;
	private int unusedIndex = -1;
	boolean progressEnabled = true;
	boolean showProgressOnMenu = false;
	/**
	 * Read in onCreate to turn on WebView geolocation, and again in the chrome client to answer
	 * each permission prompt.
	 */
	boolean geolocationEnabled = false;
	private boolean zoomEnabled = true;

	// Calls a no-argument WebView method by name; missing methods are ignored.
	private void invokeWebViewMethod(String methodName) {
		if(webView != null) {
			try {
				// getMethod finds only public methods. If this platform's WebView lacks the named
				// method, NoSuchMethodException is swallowed and the call is skipped. Exceptions
				// thrown inside the invoked method are swallowed as InvocationTargetException.
				Method method = WebView.class.getMethod(methodName);
				method.invoke(webView);
			} catch (NoSuchMethodException nsme) {
			} catch(IllegalAccessException ilae) {
			} catch(InvocationTargetException ite) {
			}
		}
	}

	protected final void showProgress() {
		if(refreshItem != null) refreshItem.setActionView(R.layout.actionbar_indeterminate_progress);
	}

	protected final void hideProgress() {
		if(refreshItem != null) refreshItem.setActionView(null);
	}

	// True if the path has no parent-directory segments, so it stays below the asset page.
	private static boolean isAssetRelativePath(String path) {
		// Decoding first catches escaped dots, and mapping backslashes to slashes splits "..\x" as
		// well. Example: "/a/%2E%2E/b" becomes "/a/../b", which splits into "", "a", "..", "b" and
		// returns false, while "/help/index.html" returns true.
		String decoded = Uri.decode(path).replace('\\', '/');
		for(String segment : decoded.split("/")) {
			if(segment.trim().equals("..")) return false;
		}
		return true;
	}

	@Override
	public void onBackPressed() {
		ActivityLifecycleHelper.onBackPressed(this);
		super.onBackPressed();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.custompage228605);
		ActionBar actionBar = getSupportActionBar();
		if(actionBar != null) {
			ActionBarHelper.setupActionBar(actionBar, true, themeProvider.getActionBarColor(this, "classic"));
			ActionBarHelper.setTitle(actionBar, R.string.Custompage228605_activity_title);
		}
		// Must come before onPause and onResume, which call CookieSyncManager.getInstance.
		CookieSyncManager.createInstance(this);
		webView = (WebView) findViewById(R.id.webView1);
		webView.setWebChromeClient(new Custompage228605ChromeClient());
		if(geolocationEnabled) {
			webView.getSettings().setGeolocationEnabled(true);
		}
		webView.setWebViewClient(new Custompage228605ViewClient());
		webView.getSettings().setJavaScriptEnabled(true);
		webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
		webView.getSettings().setLightTouchEnabled(true);
		webView.getSettings().setDatabaseEnabled(true);
		webView.getSettings().setDatabasePath("/data/data/" + getPackageName() + "/databases/");
		webView.getSettings().setDomStorageEnabled(true);
		if(Build.VERSION.SDK_INT > Build.VERSION_CODES.ECLAIR_MR1) {
			webView.getSettings().setPluginState(WebSettings.PluginState.ON);
		}
		webView.getSettings().setBuiltInZoomControls(zoomEnabled); // enable builtin zoom
		webView.getSettings().setSupportZoom(zoomEnabled); // enable zoom
		webView.getSettings().setLoadWithOverviewMode(zoomEnabled); // zooms out
		webView.getSettings().setUseWideViewPort(zoomEnabled);
		webView.setDownloadListener(new Custompage228605DownloadListener(this));
		String url;
		String intentUrl = "";
		Intent intent = getIntent();
		if(intent != null) intentUrl = intent.getStringExtra("top.free.strategies.android.NAVIGATION_PAGE");
		if(intentUrl != null && !(intentUrl.equals("")) && isAssetRelativePath(intentUrl)) {
			url = "file:///android_asset/Custompage228605" + intentUrl;
			webView.loadUrl(url);
		} else if(savedInstanceState != null) {
			webView.restoreState(savedInstanceState);
		} else {
			url = getString(R.string.Custompage228605_webview_content);
			webView.loadUrl(url);
		}
		ActivityLifecycleHelper.setupContent(this, (LinearLayout)findViewById(R.id.contentLayout), LayoutMode.NONE);
		AnalyticsHelper.trackScreen(this);
	}

	@Override
	protected Dialog onCreateDialog(int id) {
		Dialog dialog = null;
		switch(id) {
		// Id 0 is the dialog that the download listener shows for URLs containing "needs-auth".
		// Other ids go to the platform.
		case 0:
			dialog = DialogFactory.createDialog(this);
			break;
		default:
			dialog = super.onCreateDialog(id);
			break;
		}
		return dialog;
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		MenuInflater inflater = getSupportMenuInflater();
		inflater.inflate(R.menu.webview_options_menu, menu);
		inflater.inflate(R.menu.default_options_menu, menu);
		refreshItem = menu.findItem(R.id.refresh);
		if(showProgressOnMenu) {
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
		// Back steps through WebView history first. Returning true without calling super keeps the
		// default back handling, and so onBackPressed, from running.
		if(keyCode == KeyEvent.KEYCODE_BACK && webView.canGoBack()) {
			webView.goBack();
			return true;
		} else {
			return super.onKeyDown(keyCode, event);
		}
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		boolean result = true;
		switch(item.getItemId()) {
		case R.id.refresh:
			if(webView != null) {
				webView.reload();
			}
			break;
		default:
			// ActionBarHelper gets first chance at other items. Only items it declines reach
			// super, and handled items return true.
			if(!ActionBarHelper.handleOptionsItem(this, item)) {
				result = super.onOptionsItemSelected(item);
			}
			break;
		}
		return result;
	}

	@Override
	protected void onPause() {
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
		// The WebView state is stored in the activity bundle. onCreate reads it back only when no
		// navigation extra is given.
		webView.saveState(outState);
	}

	@Override
	protected void onStart() {
		super.onStart();
		ActivityLifecycleHelper.onStart(this);
		ActionBarHelper.setNavigationMode(getSupportActionBar(), actionBarMode);
	}

	@Override
	protected void onStop() {
		super.onStop();
		ActivityLifecycleHelper.onStop(this);
	}

	private class Custompage228605ChromeClient extends WebChromeClient {
		@Override
		public void onProgressChanged(WebView view, int newProgress) {
			// newProgress runs from 0 to 100, while the window progress range is 0 to 10000, so 45
			// becomes 4500. Zero is skipped, and the bar leaves indeterminate mode first.
			if(showProgressOnMenu && progressEnabled && newProgress > 0) {
				setSupportProgressBarIndeterminate(false);
				setSupportProgress(newProgress * 100);
			}
		}
		@Override
		public void onGeolocationPermissionsShowPrompt(String origin, GeolocationPermissions.Callback callback) {
			// Origins get the location only when the page turns geolocation on; false means the
			// answer is not kept for later requests.
			callback.invoke(origin, geolocationEnabled, false);
		}
	}

	private class Custompage228605ViewClient extends WebViewClient {
		@Override
		public void onPageFinished(WebView view, String url) {
			if(showProgressOnMenu) {
				hideProgress();
			}
		}
		@Override
		public void onPageStarted(WebView view, String url, Bitmap favicon) {
			if(showProgressOnMenu) {
				showProgress();
			}
		}
	}

	private class Custompage228605DownloadListener implements DownloadListener {
		@SuppressWarnings("unused")
		private Context context;

		public Custompage228605DownloadListener(Context context) {
			this.context = context;
		}
		@SuppressWarnings("deprecation")
		public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
			// A URL containing "needs-auth" opens dialog 0 instead of being handed to another app.
			// The suppression covers the deprecated showDialog.
			if(url.contains("needs-auth")) {
				showDialog(0);
			} else {
				try {
					// Only the URL is handed on, as an ACTION_VIEW intent. The other download
					// details are not passed.
					startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
				} catch(ActivityNotFoundException anfe) {
					// No app views this URL, so the download is left unopened.
				}
			}
		}
	}

}
