package top.free.strategies.android;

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
import java.net.URI;
import java.net.URISyntaxException;

/**
 * custom page
 */
public class Custompage228582 extends SherlockActivity {

	private static ThemeProvider themeHelper = new ThemeProvider();

	/* The index of the navigation item to be selected when the activity is started */
	int navigationIndex = -1;

	private int pendingIndex = -1;

	WebView webView;

	private MenuItem refreshItem;

	boolean cacheEnabled = true;

	/* Use to control whether to show initial progress animation */
	boolean progressShown = false;

	/* Whether or not to use geolocation for the webview */
	boolean geolocationEnabled = false;

	/* Whether or not to use built-in zoom controls for the webview */
	private boolean zoomEnabled = true;

	/**
	 * Invokes the specified {@code methodName} upon the {@code webView}
	 * instance, if available.
	 * 
	 * @param methodName The {@link WebView} method name to invoke
	 */
	private void invokeWebViewMethod(String methodName) {
		// Does nothing while webView is null, so calls made before onCreate has found the view are
		// ignored.
		if (webView != null) {
			// The method is looked up by name at run time, so a platform WebView without it is
			// skipped instead of failing. Exceptions thrown by the method itself are also
			// swallowed.
			try {
				Method method = WebView.class.getMethod(methodName);
				method.invoke(webView);
			} catch (NoSuchMethodException nsme) {
				// No such method, ignore
			} catch (IllegalAccessException iae) {
				// Illegal access, ignore
			} catch (InvocationTargetException ite) {
				// Invocation target exception, ignore
			}
		}
	}

	/**
	 * Returns whether the given URL points to a file inside the application assets.
	 */
	private static boolean isAssetUrl(String url) {
		try {
			// getPath returns the decoded path, so a percent-encoded ".." is also caught by the
			// segment check below.
			String path = new URI(url).getPath();
			if ((path == null) || !path.startsWith("/android_asset/")) {
				return false;
			}
			// Splits on both forward and back slashes, so ".." is rejected with either separator.
			// For example, "/android_asset/Custompage228582/a.html" passes and
			// "/android_asset/Custompage228582/../x" fails.
			for (String segment : path.split("[/\\\\]")) {
				if (segment.equals("..")) {
					return false;
				}
			}
			return true;
		} catch (URISyntaxException use) {
			// A URL that does not parse, such as one with a space in the appended part, is
			// rejected rather than loaded.
			return false;
		}
	}

	/**
	 * This is a no-op until onCreateOptionsMenu has stored refreshItem, and that method reapplies
	 * the spinner when progressShown is set.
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

	@Override
	public void onBackPressed() {
		ActivityLifecycleHelper.onBackPressed(this);
		super.onBackPressed();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Set the content view
		setContentView(R.layout.custompage228582);

		// Set up the action bar
		final ActionBar actionBar = getSupportActionBar();
		if (actionBar != null) {
			// Apply the theme to the action bar
			ActionBarHelper.setupActionBar(actionBar, true, themeHelper.getActionBarColor(this, "classic"));
			// Set the default page title
			ActionBarHelper.setTitle(actionBar, R.string.Custompage228582_activity_title);
		}

		// Must run before onPause and onResume call CookieSyncManager.getInstance(), which throws
		// IllegalStateException if no instance exists.
		CookieSyncManager.createInstance(this);

		this.webView = (WebView) findViewById(R.id.webView1);

		this.webView.setWebChromeClient(new Custompage228582ChromeClient(this, (byte) 0));

		// Extra permissions for geolocation support
		if (geolocationEnabled) {
			this.webView.getSettings().setGeolocationEnabled(true);
		}

		this.webView.setWebViewClient(new Custompage228582WebViewClient(this, (byte) 0));

		this.webView.getSettings().setJavaScriptEnabled(true);
		this.webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);

		this.webView.getSettings().setLightTouchEnabled(true);

		this.webView.getSettings().setDatabaseEnabled(true);
		// For package "a.b" this gives "/data/data/a.b/databases/".
		String databasePath = "/data/data/" + this.getPackageName() + "/databases/";
		this.webView.getSettings().setDatabasePath(databasePath);
		this.webView.getSettings().setDomStorageEnabled(true);

		// setPluginState exists only from API level 8, the first level above ECLAIR_MR1.
		if (Build.VERSION.SDK_INT > Build.VERSION_CODES.ECLAIR_MR1) {
			// Enable plugins
			this.webView.getSettings().setPluginState(WebSettings.PluginState.ON);
		}

		// One flag drives all four settings, so zoom controls and the wide-viewport overview
		// layout switch together.
		this.webView.getSettings().setBuiltInZoomControls(zoomEnabled);
		this.webView.getSettings().setSupportZoom(zoomEnabled);
		this.webView.getSettings().setLoadWithOverviewMode(zoomEnabled);
		this.webView.getSettings().setUseWideViewPort(zoomEnabled);

		this.webView.setDownloadListener(new Custompage228582DownloadListener(this));

		String navigationPage = "";
		Intent startingIntent = getIntent();
		if (startingIntent != null) {
			// getStringExtra returns null when the extra is absent, so navigationPage may be null
			// here.
			navigationPage = startingIntent.getStringExtra("top.free.strategies.android.NAVIGATION_PAGE");
		}
		// A non-empty extra takes precedence over saved state. If it fails isAssetUrl, nothing is
		// loaded and saved state is not restored either.
		if ((navigationPage != null) && (!navigationPage.equals(""))) {
			// No separator is added: "/page.html" gives ".../Custompage228582/page.html", while
			// "page.html" gives ".../Custompage228582page.html".
			String url = "file:///android_asset/Custompage228582" + navigationPage;
			if (isAssetUrl(url)) {
				this.webView.loadUrl(url);
			}
		} else if (savedInstanceState != null) {
			// Load saved state into webview
			this.webView.restoreState(savedInstanceState);
		} else {
			// Load the URL into the associated WebView
			String url = getString(R.string.Custompage228582_webview_content);
			this.webView.loadUrl(url);
		}
		LinearLayout containerLayout = (LinearLayout) this.findViewById(R.id.contentLayout);
		ActivityLifecycleHelper.setupContent(this, containerLayout, LayoutMode.NONE);

		// Check for analytics
		AnalyticsHelper.trackScreen(this);

	}

	/* (non-Javadoc)
	 * @see android.app.Activity#onCreateDialog(int)
	 */
	@Override
	protected Dialog onCreateDialog(int id) {
		Dialog dialog = null;
		// Only id 0 is built here; other ids fall back to the default, which creates no dialog.
		switch (id) {
			case 0:
				dialog = DialogFactory.createDialog(this);
				break;
			default:
				dialog = super.onCreateDialog(id);
				break;
		}
		return dialog;
	}

	/* (non-Javadoc)
	 * @see android.app.Activity#onCreateOptionsMenu(android.view.Menu)
	 */
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		MenuInflater inflater = getSupportMenuInflater();
		inflater.inflate(R.menu.webview_options_menu, menu);
		inflater.inflate(R.menu.default_options_menu, menu);
		// findItem searches both inflated menus, and may return null, which showProgress and
		// hideProgress tolerate.
		this.refreshItem = menu.findItem(R.id.refresh);
		if (this.progressShown) {
			showProgress();
		}
		return super.onCreateOptionsMenu(menu);
	}

	@Override
	protected void onDestroy() {
		ActivityLifecycleHelper.onDestroy(this);
		super.onDestroy();
	}

	/* (non-Javadoc)
	 * @see android.app.Activity#onKeyDown(int, android.view.KeyEvent)
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back first walks the page history. Only when no history is left does the key reach the
		// activity.
		if ((keyCode == KeyEvent.KEYCODE_BACK) && this.webView.canGoBack()) {
			this.webView.goBack();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		boolean result = true;
		switch (item.getItemId()) {
			case R.id.refresh:
				if (this.webView != null) {
					this.webView.reload();
				}
				break;
			default:
				// Unhandled items go to ActionBarHelper, then the superclass; false is returned
				// only when neither handles them.
				if (!ActionBarHelper.handleOptionsItem(this, item) && !super.onOptionsItemSelected(item)) {
					result = false;
				}
				break;
		}
		return result;
	}

	/* (non-Javadoc)
	 * @see com.actionbarsherlock.app.SherlockActivity#onPause()
	 */
	@Override
	protected void onPause() {
		// onResume runs these same steps in the reverse order.
		ActivityLifecycleHelper.onPause(this);
		super.onPause();
		invokeWebViewMethod("onPause");
		// Stop the CookieSyncManager
		CookieSyncManager.getInstance().stopSync();
	}

	/* (non-Javadoc)
	 * @see android.app.Activity#onPrepareDialog(int, android.app.Dialog)
	 */
	@Override
	protected void onPrepareDialog(int id, Dialog dialog) {
		super.onPrepareDialog(id, dialog);
	}

	/* (non-Javadoc)
	 * @see com.actionbarsherlock.app.SherlockActivity#onResume()
	 */
	@Override
	protected void onResume() {
		super.onResume();
		invokeWebViewMethod("onResume");
		// Start the CookieSyncManager
		CookieSyncManager.getInstance().startSync();
		ActivityLifecycleHelper.onResume(this);

	}

	/* (non-Javadoc)
	 * @see android.app.Activity#onSaveInstanceState(android.os.Bundle)
	 */
	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		// This history is what restoreState in onCreate reads back when no page extra is given.
		this.webView.saveState(outState);
	}

	@Override
	protected void onStart() {
		super.onStart();
		ActivityLifecycleHelper.onStart(this);
		ActionBarHelper.selectNavigationItem(getSupportActionBar(), navigationIndex);

	}

	@Override
	protected void onStop() {
		super.onStop();
		ActivityLifecycleHelper.onStop(this);

	}
}
