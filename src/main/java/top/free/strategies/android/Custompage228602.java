/*
 * Hosts a single WebView page with a themed action bar. onCreate configures the view, then prefers
 * an asset page named by the NAVIGATION_PAGE extra (once isAssetRelativePage passes it), then a
 * WebView state from the saved bundle, then the URL in a string resource. The lifecycle callbacks
 * notify ActivityLifecycleHelper and keep WebView pausing and cookie syncing in step with the
 * activity.
 */
package top.free.strategies.android;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
import android.webkit.CookieSyncManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.LinearLayout;

import com.actionbarsherlock.app.SherlockActivity;
import com.actionbarsherlock.view.Menu;
import com.actionbarsherlock.view.MenuInflater;
import com.actionbarsherlock.view.MenuItem;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public class Custompage228602 extends SherlockActivity {
	private static ThemeProvider themeHelper = new ThemeProvider();
	WebView webView;
	int navigationIndex = -1;
	private int savedIndex = -1;
	boolean forceReload = true;
	boolean showProgressOnCreate = false;
	boolean geolocationEnabled = false;
	private boolean zoomEnabled = true;
	private MenuItem refreshItem;

	/**
	 * Calls a public no-argument WebView method found by name through reflection. A missing method
	 * or a failure inside it is ignored, and the call is skipped while webView is null.
	 */
	private void invokeWebViewMethod(String name) {
		if (webView != null) {
			try {
				Method method = WebView.class.getMethod(name);
				method.invoke(webView);
			} catch (NoSuchMethodException ignore) {
			} catch (IllegalAccessException ignore) {
			} catch (InvocationTargetException ignore) {
			}
		}
	}

    /**
     * These act on refreshItem, which stays null until onCreateOptionsMenu, so earlier calls are
     * no-ops. showProgressOnCreate shows the spinner once the menu is built.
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
	 * Returns false if any path segment is "..". The path stops at the first '?' or '#', whichever
	 * is earlier. For example, "/x/%2E%2E/y.html?q" is cut to "/x/%2E%2E/y.html", decoded to
	 * "/x/../y.html" and refused, while "/y.html#/../z" keeps only "/y.html" and passes.
	 */
	private static boolean isAssetRelativePage(String page) {
		int end = page.length();
		int query = page.indexOf('?');
		if (query >= 0) {
			end = query;
		}
		int fragment = page.indexOf('#');
		if (fragment >= 0 && fragment < end) {
			end = fragment;
		}
		// Dropping tabs and line breaks and mapping backslashes to slashes makes "x\..\y", or a
		// ".." split by a newline, still yield a ".." segment. The trim below catches " .. " as
		// well.
		String path = page.substring(0, end).replaceAll("[\\t\\n\\r]", "");
		path = Uri.decode(path).replace('\\', '/');
		for (String segment : path.split("/")) {
			if (segment.trim().equals("..")) {
				return false;
			}
		}
		return true;
	}

	public void onBackPressed() {
		ActivityLifecycleHelper.onBackPressed(this);
		super.onBackPressed();
	}

	@SuppressLint({
			"SetJavaScriptEnabled", "NewApi"
	})
	/** Called when the activity is first created. */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.custompage228602);
			
		com.actionbarsherlock.app.ActionBar actionBar = getSupportActionBar();
		if (actionBar != null) {
			ActionBarHelper.setupActionBar(actionBar, true, themeHelper.getActionBarColor(this, "classic"));
			ActionBarHelper.setTitle(actionBar, R.string.Custompage228602_activity_title);	
		}
		// onPause and onResume call CookieSyncManager.getInstance, which fails unless
		// createInstance has run, so this must happen first.
		CookieSyncManager.createInstance(this);
		webView = (WebView)findViewById(R.id.webView1);
		webView.setWebChromeClient(new Page228602ChromeClient(this, (byte) 0));

		if (this.geolocationEnabled) {
			webView.getSettings().setGeolocationEnabled(true);	
		}
		webView.setWebViewClient(new Page228602WebViewClient(this, (byte) 0));
		webView.getSettings().setJavaScriptEnabled(true);
		webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
		webView.getSettings().setLightTouchEnabled(true);
		webView.getSettings().setDatabaseEnabled(true);
		String databasePath = "/data/data/" + this.getPackageName() + "/databases/";
		webView.getSettings().setDatabasePath(databasePath);
		webView.getSettings().setDomStorageEnabled(true);
		// setPluginState exists only from API 8, so ECLAIR_MR1 (API 7) and older skip it.
		if (Build.VERSION.SDK_INT > Build.VERSION_CODES.ECLAIR_MR1) {
			webView.getSettings().setPluginState(WebSettings.PluginState.ON);
		}
		webView.getSettings().setBuiltInZoomControls(zoomEnabled);
		webView.getSettings().setSupportZoom(zoomEnabled);
		webView.getSettings().setLoadWithOverviewMode(zoomEnabled);
		webView.getSettings().setUseWideViewPort(zoomEnabled);
	    webView.setDownloadListener(new Page228602DownloadListener(this));
	    String urlString = "";

		Intent intent = getIntent();
		if (intent != null) {
			urlString = intent.getStringExtra("top.free.strategies.android.NAVIGATION_PAGE");
		}
		
		String url = null;
		// A null, empty or refused extra goes to the else branch. A usable extra is used even when
		// saved state exists, so recreation reloads the asset page.
		if (urlString != null && !urlString.equals("") && isAssetRelativePage(urlString)) {
			url = "file:///android_asset/Custompage228602" + urlString;
			webView.loadUrl(url);
		} else {
			if (savedInstanceState != null) {
				webView.restoreState(savedInstanceState);
			} else {
				url = this.getString(R.string.Custompage228602_webview_content);
				webView.loadUrl(url);
			}
		}
		LinearLayout contentLayout = (LinearLayout)findViewById(R.id.contentLayout);
		ActivityLifecycleHelper.setupContent(this, contentLayout, LayoutMode.NONE);
		AnalyticsHelper.trackScreen(this);
	}

	protected Dialog onCreateDialog(int id) {
		Dialog dialog = null;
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

	public boolean onCreateOptionsMenu(Menu menu) {
		MenuInflater menuInflater = getSupportMenuInflater();
		menuInflater.inflate(R.menu.webview_options_menu, menu);
		menuInflater.inflate(R.menu.default_options_menu, menu);
		// Found after both menu files are inflated, so either may supply it. Without a refresh
		// item, the progress methods do nothing.
		this.refreshItem = menu.findItem(R.id.refresh);
		if (this.showProgressOnCreate) {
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
	public boolean onKeyDown(int keyCode,  KeyEvent event) {
		// Back walks the WebView history first and consumes the key. Only with no earlier page
		// does the default handling reach onBackPressed.
		if (keyCode == KeyEvent.KEYCODE_BACK && webView.canGoBack()) {
			webView.goBack();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override 
	public boolean onOptionsItemSelected(MenuItem item) {
		boolean ret = true;
		switch (item.getItemId()) {
			case R.id.refresh: 
				if (webView != null) {
					webView.reload();
				}
				break;
			default: 
				// Other items go to ActionBarHelper first, and the method returns true when the
				// helper handled them.
				if (!ActionBarHelper.handleOptionsItem(this, item)) {
					ret = super.onOptionsItemSelected(item);
				}
				break;
		}
		return ret;
	}

	@Override
	protected void onPause() {
		// The helper is notified before the superclass pauses. onResume performs the mirror steps
		// in reverse order.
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
	    // Stores the WebView history in the bundle that onCreate restores from when no usable
	    // extra is given.
	    webView.saveState(outState);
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
