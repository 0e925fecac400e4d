/*
 * Shows one page in a WebView inside an action-bar activity, picking its content from an intent
 * extra, saved state or a string resource. onCreate connects the WebView to its chrome, view and
 * download clients and sets its options. The lifecycle callbacks forward to
 * ActivityLifecycleHelper and pause or resume the WebView and cookie syncing. showProgress and
 * hideProgress use the refresh item found in onCreateOptionsMenu and do nothing until that menu
 * exists.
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
import java.lang.reflect.Method;

public class Custompage228828 extends SherlockActivity {
	/**
	 * Static, so one ThemeProvider is shared by every instance of this activity.
	 */
	private static ThemeProvider themeProvider = new ThemeProvider();

	WebView webView;
	private MenuItem refreshItem;

	int navigationIndex = -1;
	private int pendingIndex = -1;
	boolean enabled = true;
	boolean progressVisible = false;
	boolean geolocationEnabled = false;
	private boolean zoomEnabled = true;
	
	// Invokes a no-argument WebView method by name, ignoring any failure
	private void invokeWebViewMethod(String name) {
        if(webView != null) {
        	try {
        		// getMethod finds only public methods with no parameters; if the running platform
        		// lacks the named method, the exception is swallowed so the lifecycle callback
        		// still finishes.
        		Method method = WebView.class.getMethod(name);
        		method.invoke(webView);
        	} catch (NoSuchMethodException e) {
        		// Do nothing
        	} catch (IllegalAccessException e) {
        		// Do nothing
			} catch (InvocationTargetException e) {
				// Do nothing
			}
        }
	}
	
	protected final void showProgress() {
		if (refreshItem != null) {
			// Swaps the refresh button for the indeterminate progress layout; onCreateOptionsMenu
			// reapplies progressVisible once refreshItem exists.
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
		
		setContentView(R.layout.custompage228828);
		
		ActionBar actionBar = getSupportActionBar();
		if (actionBar != null) {
			ActionBarHelper.setupActionBar(actionBar, true, themeProvider.getActionBarColor(this, "classic"));
			ActionBarHelper.setTitle(actionBar, R.string.Custompage228828_activity_title);
		}
		
        // Must come before the CookieSyncManager.getInstance calls in onPause and onResume, which
        // throw if no instance was created.
        CookieSyncManager.createInstance(this);
        
		webView = (WebView) findViewById(R.id.webView1);
		webView.setWebChromeClient(new Custompage228828ChromeClient(this));
		if(geolocationEnabled) {
			webView.getSettings().setGeolocationEnabled(true);
		}
		
		webView.setWebViewClient(new Custompage228828ViewClient(this));
		
		webView.getSettings().setJavaScriptEnabled(true);
		webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
		webView.getSettings().setLightTouchEnabled(true);
		webView.getSettings().setDatabaseEnabled(true);
		webView.getSettings().setDatabasePath("/data/data/" + getPackageName() + "/databases/");
		webView.getSettings().setDomStorageEnabled(true);
		// SDK_INT above ECLAIR_MR1 means API 8 or newer, where setPluginState exists.
		if(Build.VERSION.SDK_INT > Build.VERSION_CODES.ECLAIR_MR1) {
			webView.getSettings().setPluginState(WebSettings.PluginState.ON);
		}

		webView.getSettings().setBuiltInZoomControls(zoomEnabled);
		webView.getSettings().setSupportZoom(zoomEnabled);
		webView.getSettings().setLoadWithOverviewMode(zoomEnabled);
		webView.getSettings().setUseWideViewPort(zoomEnabled);

		webView.setDownloadListener(new Custompage228828DownloadListener(this));
		
		String url = "";
	    Intent intent = getIntent();
	    if(intent != null) {
    		// getStringExtra returns null when the extra is absent, and the null check below
    		// handles that.
    		url = intent.getStringExtra("top.free.strategies.android.NAVIGATION_PAGE");
	    }
	    if(url != null && !url.equals("")
				&& AssetPaths.isInsideAssets("file:///android_asset/Custompage228828" + url)) {
			url = "file:///android_asset/Custompage228828" + url;
			webView.loadUrl(url);
	    } else if(savedInstanceState != null) {
	        webView.restoreState(savedInstanceState);
        } else {
			webView.loadUrl(getString(R.string.Custompage228828_webview_content));
        }
	    
	    ActivityLifecycleHelper.setupContent(this, (LinearLayout)findViewById(R.id.contentLayout), LayoutMode.NONE);

		AnalyticsHelper.trackScreen(this);
	}

	@Override
	protected Dialog onCreateDialog(int id) {
		Dialog dialog;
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
		MenuInflater inflater = getSupportMenuInflater();
		
		inflater.inflate(R.menu.webview_options_menu, menu);
		
		inflater.inflate(R.menu.default_options_menu, menu);

		// Looked up after both inflations so the item is found whichever menu resource defines it.
		refreshItem = menu.findItem(R.id.refresh);
		if (progressVisible) {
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
		boolean result;
		// Back moves to the previous WebView page while history exists and consumes the key; with
		// no history the key gets the default handling.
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

		case R.id.refresh:
			if(webView != null) {
	            webView.reload();
            }
			break;
		default:
			if(!ActionBarHelper.handleOptionsItem(this, item)) {
				if(!super.onOptionsItemSelected(item)) {
					// False only when neither ActionBarHelper nor the superclass handles the item.
					result = false;
				}
	        }
			break;
		}
		return result;
	}

	@Override
	protected void onPause() {
		ActivityLifecycleHelper.onPause(this);
		super.onPause();
		// The WebView pauses after the activity's own pause work, then cookie syncing stops;
		// onResume starts both again.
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
		// Stores the WebView history in the bundle that restoreState in onCreate reads when no
		// navigation extra is given.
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
