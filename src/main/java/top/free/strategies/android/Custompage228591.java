/*
 * Shows one web page in a WebView inside an action-bar activity, using the refresh menu item as a
 * load indicator. onCreate sets up the WebView and then chooses what to load. It uses the
 * NAVIGATION_PAGE intent extra under this class's asset folder if present, else the history saved
 * by onSaveInstanceState, else a URL from a string resource. Three inner clients report back to
 * the activity. The chrome client sets the shared loading flag and swaps the refresh item's view,
 * the view client turns the search key into dialog 0, and the download listener hands URLs to
 * other apps.
 */
package top.free.strategies.android;

import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
import android.webkit.CookieSyncManager;
import android.webkit.DownloadListener;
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

public class Custompage228591 extends SherlockActivity {
	/**
	 * Null until onCreateOptionsMenu runs, so progress updates that arrive before then change
	 * nothing on screen.
	 */
	private MenuItem refreshItem;
	WebView webView;
	int actionBarIndex = -1;
	/**
	 * Static, so a single provider serves every instance of this activity.
	 */
	private static ThemeProvider themeLoader = new ThemeProvider();
	private int savedIndex = -1;
	boolean enabled = true ;
	private boolean zoomEnabled = true ;
	/**
	 * Written by the chrome client on each progress event and read when the menu is built, so a
	 * load that began before the menu existed still gets its spinner.
	 */
	boolean loading = false ;
	boolean geolocationEnabled = false ;

	/**
	 * Calls a public no-argument WebView method by name through reflection. A null webView is
	 * skipped, and if the platform's WebView lacks the method or the call fails, the exception is
	 * swallowed and nothing happens.
	 */
	private void callWebViewMethod(String name) {
		if (webView == null) return;
		try {
			Method method = WebView.class.getMethod(name);
			method.invoke(webView);
		} catch (NoSuchMethodException e) {
		} catch (IllegalAccessException e) {
		} catch (InvocationTargetException e) {
		}
	}

	protected final void showProgress() {
		if (refreshItem == null) return;
		// Replaces the refresh button with an indeterminate progress view until hideProgress
		// clears the action view.
		refreshItem.setActionView(R.layout.actionbar_indeterminate_progress);
	}

	protected final void hideProgress() {
		if (refreshItem == null) return;
		refreshItem.setActionView(null);
	}
	
	@Override
	public void onBackPressed() {
		ActivityLifecycleHelper.onBackPressed(this);
		super.onBackPressed();
	}
	
	/** Called when the activity is first created. */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.custompage228591);
		ActionBar actionBar = getSupportActionBar();
		if (actionBar != null) {
			ActionBarHelper.setupActionBar(actionBar, true, themeLoader.getActionBarColor(this, "classic"));
			ActionBarHelper.setTitle(actionBar, R.string.Custompage228591_activity_title);
		}
		CookieSyncManager.createInstance(this);
		webView = (WebView)this.findViewById(R.id.webView1);
		
		webView.setWebChromeClient(new Page228591ChromeClient());
		// Geolocation is switched on only when this flag is true; it starts false and nothing in
		// this class changes it.
		if (geolocationEnabled) webView.getSettings().setGeolocationEnabled(true);
		webView.setWebViewClient(new Page228591ViewClient());
		webView.getSettings().setJavaScriptEnabled(true);
		webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
		webView.getSettings().setLightTouchEnabled(true);
		webView.getSettings().setDatabaseEnabled(true);
		// Database storage goes under this app's own data directory, built from the package name.
		webView.getSettings().setDatabasePath("/data/data/" + getPackageName() + "/databases/");
		webView.getSettings().setDomStorageEnabled(true); 
		// Runs only above ECLAIR_MR1, that is from API level 8, where setPluginState exists.
		if (Build.VERSION.SDK_INT > Build.VERSION_CODES.ECLAIR_MR1) webView.getSettings().setPluginState(WebSettings.PluginState.ON);
		// All four zoom and viewport settings follow the single zoomEnabled flag, so clearing it
		// turns off pinch zoom, overview mode and wide viewport together.
		webView.getSettings().setBuiltInZoomControls(zoomEnabled);
		webView.getSettings().setSupportZoom(zoomEnabled);
		webView.getSettings().setLoadWithOverviewMode(zoomEnabled);
		webView.getSettings().setUseWideViewPort(zoomEnabled);
			
		webView.setDownloadListener(new Page228591DownloadListener());
		// Stays empty when there is no intent. getStringExtra gives null when the extra is absent,
		// and both cases fall through to the later branches.
		String navigation_page = "";
		Intent thisIntent = getIntent();
		if (thisIntent != null) {
			navigation_page = thisIntent.getStringExtra("top.free.strategies.android.NAVIGATION_PAGE");
		}
		// A non-empty page extra inside the assets wins over saved state, so an instance recreated
		// with the extra loads that page fresh instead of restoring its history.
		if (navigation_page != null && ! navigation_page.equals("")
				&& AssetPaths.isInsideAssets("file:///android_asset/Custompage228591" + navigation_page))
		{
			navigation_page = "file:///android_asset/" + "Custompage228591" + navigation_page;
			webView.loadUrl(navigation_page);
		}
		else if (savedInstanceState != null) 
		{
			// Brings back the history written by onSaveInstanceState instead of loading a page
			// afresh.
			webView.restoreState(savedInstanceState);
		}
		else
		{
			// First launch with no usable extra: the start URL comes from a string resource.
			webView.loadUrl(getString(R.string.Custompage228591_webview_content));
		}
		ActivityLifecycleHelper.setupContent(this, (LinearLayout)this.findViewById(R.id.contentLayout), LayoutMode.NONE);
	    AnalyticsHelper.trackScreen(this);
	}

	@Override
	protected Dialog onCreateDialog(int id) {
		Dialog dialog = null;
		switch (id) {
		// Dialog 0 is the one the view client opens on the search key; any other id gets the
		// platform default.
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
		// Kept so showProgress and hideProgress can swap this item's action view.
		refreshItem = menu.findItem(R.id.refresh);
		// Reapplies the spinner if a page is mid-load, since earlier showProgress calls had no
		// item to act on.
		if (loading) showProgress();
		return super.onCreateOptionsMenu(menu);
	}

	@Override
	protected void onDestroy() {
		ActivityLifecycleHelper.onDestroy(this);
		super.onDestroy();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// With history present, the back key steps back inside the WebView and is consumed;
		// otherwise the activity's normal key handling runs.
		if ((keyCode == KeyEvent.KEYCODE_BACK) && webView.canGoBack()) {
			webView.goBack();
			return true;
		} else return super.onKeyDown(keyCode, event);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		boolean status = true;
		switch (item.getItemId()) {
		case R.id.refresh:
			if (webView != null) webView.reload();
			break;
		default:
			// Items the helper does not claim go to super; status stays true when the helper
			// handles one.
			if (!ActionBarHelper.handleOptionsItem(this, item)) status = super.onOptionsItemSelected(item);
			break;
		};
		return status;
	}

	@Override
	protected void onPause() {
		ActivityLifecycleHelper.onPause(this);
		super.onPause();
		// Pauses the WebView after the activity's own pause; onResume undoes these steps in
		// reverse order.
		callWebViewMethod("onPause");
		// getInstance depends on createInstance having run in onCreate.
		CookieSyncManager.getInstance().stopSync();
	}

	@Override
	protected void onPrepareDialog(int id, Dialog dialog) {
		super.onPrepareDialog(id, dialog);
	}

	@Override
	protected void onResume() {
		super.onResume();
		callWebViewMethod("onResume");
		CookieSyncManager.getInstance().startSync();
		ActivityLifecycleHelper.onResume(this);
	}
	
	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		// The WebView's history goes into the same bundle that onCreate later passes to
		// restoreState.
		webView.saveState(outState);
	}
	
	private class Page228591ChromeClient extends WebChromeClient {
		
		@Override
		public void onProgressChanged(WebView view, int newProgress) {
			// Any value below 100 counts as loading. For example, 40 sets loading and shows the
			// spinner, while 100 clears it and restores the refresh button.
			if (newProgress < 100) 
			{
				loading = true; 
				showProgress();
			}
			else 
			{
				loading = false;
				hideProgress();
			}
		}
	}

	private class Page228591DownloadListener implements DownloadListener {
		@Override
		public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
		    // Downloads go to whichever app views the URL; with no such app they are left unopened.
		    Intent intent = new Intent(Intent.ACTION_VIEW);
		    intent.setData(Uri.parse(url));
		    try {
		        startActivity(intent);
		    } catch (ActivityNotFoundException e) {
		        // Nothing to open the download with.
		    }
		}
	}

	private class Page228591ViewClient extends WebViewClient {
		
		@Override
		public boolean shouldOverrideKeyEvent(WebView view, KeyEvent event) {
			// While enabled is false, every key is reported as handled by the app, so the WebView
			// itself receives none.
			if (enabled) {
				if (event.getAction() == KeyEvent.ACTION_DOWN) {
					switch (event.getKeyCode()) {
					// Only a search key press (ACTION_DOWN) is taken here; it opens dialog 0,
					// built in onCreateDialog.
					case KeyEvent.KEYCODE_SEARCH:
						showDialog(0);
						return true;
					}
				}
				// Returning false lets the WebView handle all other keys and every key-up.
				return false;
			} else return true;
		}
	}

	/**
		OnStart() common implementation
    */
	@Override
	protected void onStart() {
		super.onStart();		
		ActivityLifecycleHelper.onStart(this);
		// actionBarIndex starts at -1 and nothing in this class changes it.
		ActionBarHelper.selectNavigationItem(getSupportActionBar(), actionBarIndex);
	}
	
	/**
		OnStop() common implementation
    */
	@Override
	protected void onStop() {
		super.onStop();
		ActivityLifecycleHelper.onStop(this);
	}

}
