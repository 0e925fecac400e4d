/*
 * Shows bundled HTML in a WebView under a styled action bar. onCreate sets up the WebView's
 * client, chrome and download handlers, then loads one source: a page named by an intent extra,
 * the saved WebView history, or a URL from resources. onSaveInstanceState writes the history that
 * onCreate restores. The lifecycle callbacks forward to ActivityLifecycleHelper while pausing and
 * resuming the WebView and cookie syncing in pairs. showProgress and hideProgress swap a spinner
 * onto the refresh item captured when the menu is built.
 */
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
import java.net.URI;
import java.net.URISyntaxException;

public class Custompage228810 extends SherlockActivity {
	private static ThemeProvider styleHelper = new ThemeProvider();
	WebView webView;
	/**
	 * Null until onCreateOptionsMenu runs, so showProgress and hideProgress do nothing before the
	 * menu exists; if neither menu resource defines refresh it stays null and they remain no-ops.
	 */
	private MenuItem refreshItem;
	int actionBarMode = -1;
	private int pendingIndex = -1;
	boolean loadingEnabled = true; boolean showProgressOnMenu = false; boolean geolocationEnabled = false;
	/**
	 * One flag drives all four zoom and viewport settings in onCreate, so they switch on or off
	 * together.
	 */
	private boolean zoomEnabled = true;

	// Calls a no-argument WebView method by name, ignoring it if unavailable
	private void invokeWebViewMethod (String p_Method_Name) {
		if (webView != null) {
			// getMethod finds only public no-argument methods; an exception thrown by the WebView
			// method itself arrives as InvocationTargetException and is dropped too.
			try { WebView.class
					.getMethod (p_Method_Name)
					.invoke (webView);
			} catch (NoSuchMethodException | IllegalAccessException | InvocationTargetException ignoreException) { }
	}	}

	// Tells whether a file URL resolves to a location inside the application's assets
	private static boolean isAssetUrl (String p_Url) {
		try {
			URI uri = new URI (p_Url);
			if (!"file".equals (uri.getScheme()) || uri.getPath() == null)
				return false;
			// Rebuilding a URI from the path alone and normalizing it removes . and .. segments
			// before the prefix test: /android_asset/Custompage228810/../../x becomes /x and
			// fails, while /android_asset/Custompage228810/index.html passes unchanged.
			String path = new URI (null, null, uri.getPath(), null).normalize().getPath();
			return path != null && path.startsWith ("/android_asset/");
		} catch (URISyntaxException e) {
			// Strings a URI cannot hold, such as ones containing spaces, count as not an asset
			// instead of throwing.
			return false;
		}
	}
	
	protected final void showProgress() {
		if (refreshItem != null)
			refreshItem.setActionView (R.layout.actionbar_indeterminate_progress);
	}

	protected final void hideProgress() {
		if (refreshItem != null)
			refreshItem.setActionView (null);
	}

	@Override 
	public void onBackPressed() {
		ActivityLifecycleHelper.onBackPressed (this);
		super.onBackPressed();
	}

	@Override public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate (savedInstanceState);

		String navigationPage = "";

		setContentView (R.layout.custompage228810);

		final ActionBar actionBar = getSupportActionBar();
		if (actionBar != null) {
			ActionBarHelper.setupActionBar(actionBar, true, styleHelper.getActionBarColor(this, "classic"));
			ActionBarHelper.setTitle(actionBar, R.string.Custompage228810_activity_title);
		}

		// Creates the singleton that the getInstance calls in onPause and onResume rely on, so it
		// must run before them.
		CookieSyncManager.createInstance (this);
		webView = ((WebView)findViewById (R.id.webView1));
		webView.setWebChromeClient (new Page228810ChromeClient(this, (byte) 0));
		if (geolocationEnabled == true)
			webView.getSettings().setGeolocationEnabled(true);
		webView.setWebViewClient (new Page228810WebViewClient(this, (byte) 0));
		webView.getSettings().setJavaScriptEnabled (true);
		webView.getSettings().setJavaScriptCanOpenWindowsAutomatically (true);
		webView.getSettings().setLightTouchEnabled (true);
		webView.getSettings().setDatabaseEnabled (true);
		webView.getSettings().setDatabasePath ("/data/data/" + getPackageName() + "/databases/");
		webView.getSettings().setDomStorageEnabled (true);
		
		// ECLAIR_MR1 is API level 7, so plugins are switched on only from level 8 upward.
		if (Build.VERSION.SDK_INT > Build.VERSION_CODES.ECLAIR_MR1) {
			webView.getSettings().setPluginState (WebSettings.PluginState.ON);
		}

		webView.getSettings().setBuiltInZoomControls (zoomEnabled);
		webView.getSettings().setSupportZoom (zoomEnabled);
		webView.getSettings().setLoadWithOverviewMode (zoomEnabled);
		webView.getSettings().setUseWideViewPort (zoomEnabled);
		
		webView.setDownloadListener (new Page228810DownloadListener(this));
		
		Intent intent = getIntent();

		if (intent != null) {
			navigationPage = intent.getStringExtra ("top.free.strategies.android.NAVIGATION_PAGE");
		}

		// Priority is a non-empty intent page that resolves inside the assets, then saved history,
		// then the default URL. A recreated activity whose intent still carries a valid page
		// therefore reloads that page rather than restoring its history.
		if ((navigationPage != null) && (!navigationPage.equals (""))
				&& isAssetUrl ("file:///android_asset/Custompage228810" + navigationPage)) {
			String url = "file:///android_asset/Custompage228810" + navigationPage;
			webView.loadUrl (url);
		} else if (savedInstanceState != null) {
			webView.restoreState (savedInstanceState);
		} else {
			webView.loadUrl (getString (R.string.Custompage228810_webview_content));
		}

		ActivityLifecycleHelper.setupContent (this, (LinearLayout)findViewById (R.id.contentLayout), LayoutMode.NONE);
		AnalyticsHelper.trackScreen(this);
	}

	@Override
	protected Dialog onCreateDialog(int id)	{
		Dialog dialog = null;
		
		switch (id) {
		case 0:
			dialog = DialogFactory.createDialog (this);
			break;
		default:
			dialog = super.onCreateDialog(id);
			break;
		}
		
		return dialog;
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		final MenuInflater menuInflater = getSupportMenuInflater();

		menuInflater.inflate(R.menu.webview_options_menu, menu);
		menuInflater.inflate(R.menu.default_options_menu, menu);
		
		refreshItem = menu.findItem(R.id.refresh);
		
		if (showProgressOnMenu == true)
			showProgress();
		
		return super.onCreateOptionsMenu (menu);
	}
	
	@Override
	protected void onDestroy() {
		ActivityLifecycleHelper.onDestroy (this);
		super.onDestroy();

	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean consumesEvent;
		
		// Back first steps through WebView history, and only with none left does the key get
		// default handling. webView is used without a null check, relying on onCreate having set
		// it.
		if ((keyCode == KeyEvent.KEYCODE_BACK) && webView.canGoBack()) {
			webView.goBack();
			consumesEvent = true;
		} else {
			consumesEvent = super.onKeyDown(keyCode, event);
		}
		
		return consumesEvent;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		boolean consumesEvent = true;

		// Refresh is handled here; other items go to ActionBarHelper, then the superclass, and
		// false is returned only if both decline.
		switch (item.getItemId()) {
		case R.id.refresh:
			if (webView != null)
				webView.reload();
			break;
		default:
			if (! ActionBarHelper.handleOptionsItem(this, item) && ! super.onOptionsItemSelected(item))
				consumesEvent = false;
			break;
		}
		
		return consumesEvent;
	}

	@Override
	protected void onPause() {
		// The helper runs first, then the framework, then the WebView is paused and cookie syncing
		// stopped; onResume starts the same pieces with the helper last.
		ActivityLifecycleHelper.onPause (this);
		super.onPause();
		// Reflection lets this run even where WebView has no public onPause, in which case nothing
		// happens.
		invokeWebViewMethod ("onPause");
		CookieSyncManager.getInstance().stopSync();
	}

	@Override
	protected void onPrepareDialog(int id, Dialog dialog) {
		super.onPrepareDialog(id, dialog);
	}

	@Override
	protected void onResume() {
		super.onResume();
		invokeWebViewMethod ("onResume");
		CookieSyncManager.getInstance().startSync();
		ActivityLifecycleHelper.onResume (this);
	}
	
	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		webView.saveState (outState);
	}

	@Override
	protected void onStart() {
		super.onStart();
		
		ActivityLifecycleHelper.onStart (this);
		// Reapplied on every start, so a new actionBarMode takes effect the next time the activity
		// becomes visible.
		ActionBarHelper.setNavigationMode (getSupportActionBar(), actionBarMode);
	}

	@Override
	protected void onStop() {
		super.onStop();
		ActivityLifecycleHelper.onStop (this);
	}
}
