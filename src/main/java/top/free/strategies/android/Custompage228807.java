/*
 * Shows one web page inside an activity with an action bar. onCreate sets up the WebView and then
 * picks what to show: an asset page named by the intent, or else the saved history, or else the
 * default page from a string resource. Later lifecycle callbacks pass through to
 * ActivityLifecycleHelper, and they pause or resume the WebView and cookie syncing in step with
 * the activity. onCreateOptionsMenu sets refreshItem, and showProgress and hideProgress have no
 * effect until it does. The back key walks back through the WebView history before the activity
 * handles it.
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
import com.actionbarsherlock.view.Menu;
import com.actionbarsherlock.view.MenuItem;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public class Custompage228807 extends com.actionbarsherlock.app.SherlockActivity {

	/**
	 * Static, so every instance of this activity shares one ThemeProvider.
	 */
	private static ThemeProvider helper = new ThemeProvider();
	/**
	 * Passed to ActionBarHelper.selectNavigationItem on each onStart.
	 */
	int tabIndex = -1;
	private int lastIndex = -1;
	WebView webView;
	boolean firstLoad = true;
	/**
	 * Read only in onCreateOptionsMenu; when true, the progress view appears as soon as the
	 * refresh item exists.
	 */
	boolean showProgressOnCreate = false;
	/**
	 * Checked once in onCreate, so changing it later does not affect the WebView already set up.
	 */
	boolean geolocationEnabled = false;
	/**
	 * One flag drives all four zoom and viewport settings in onCreate.
	 */
	private boolean zoomEnabled = true;
	
    /**
     * Null until onCreateOptionsMenu runs, or if the menus hold no refresh item; every use checks
     * for null first.
     */
    private MenuItem refreshItem;

    // Calls a no-argument WebView method by name; failures are ignored.
    private void invokeWebViewMethod(String method) {
        if (webView != null) {
            try {
                // getMethod finds only public methods. Looking the name up at run time lets this
                // code run where WebView lacks the method, because the lookup then throws and
                // nothing is called.
                Method m = WebView.class.getMethod(method);
                m.invoke(webView);

            } catch (NoSuchMethodException e) {

            } catch (IllegalAccessException e) {

            } catch (InvocationTargetException e) {

            }
        }
    }

    /**
     * Swaps the refresh icon for an indeterminate progress view; before the menu exists this does
     * nothing.
     */
    protected final void showProgress() {
		if(refreshItem!=null) {
			refreshItem.setActionView(R.layout.actionbar_indeterminate_progress);
		}
    }

    protected final void hideProgress() {

		if(refreshItem!=null)
		{
			// A null action view puts the item's normal icon back.
			refreshItem.setActionView(null);
		}
	}


	@Override
    public void onBackPressed() {
		// The helper runs before super, because super may finish the activity.
		ActivityLifecycleHelper.onBackPressed(this);
		super.onBackPressed();
    }
	@Override
    public void onCreate(Bundle savedInstanceState) {
		
        super.onCreate(savedInstanceState);

        this.setContentView(R.layout.custompage228807);

    	ActionBar actionBar = getSupportActionBar();
		if(actionBar!=null) {
			ActionBarHelper.setupActionBar(actionBar, true, helper.getActionBarColor(this, "classic"));
			ActionBarHelper.setTitle(actionBar, R.string.Custompage228807_activity_title);
		}
		
		// Must run before onPause and onResume call CookieSyncManager.getInstance, which needs an
		// instance created first.
		CookieSyncManager.createInstance(this);
        webView = (WebView) findViewById(R.id.webView1);
		webView.setWebChromeClient(new Page228807ChromeClient(this, (byte) 0));
		if(geolocationEnabled) {
			webView.getSettings().setGeolocationEnabled(true);
		}
        webView.setWebViewClient(new Page228807WebViewClient(this, (byte) 0));
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        webView.getSettings().setLightTouchEnabled(true);
        webView.getSettings().setDatabaseEnabled(true);
        // Built from the package name, so a package com.example gives
        // /data/data/com.example/databases/.
        webView.getSettings().setDatabasePath("/data/data/" + getPackageName() + "/databases/");
        webView.getSettings().setDomStorageEnabled(true);
        
        // ECLAIR_MR1 is API 7, so plugin state is set only from API 8 on, where setPluginState
        // exists.
        if(Build.VERSION.SDK_INT > Build.VERSION_CODES.ECLAIR_MR1) {
        	webView.getSettings().setPluginState(WebSettings.PluginState.ON);
        }
		webView.getSettings().setBuiltInZoomControls(zoomEnabled);
		webView.getSettings().setSupportZoom(zoomEnabled);
		webView.getSettings().setLoadWithOverviewMode(zoomEnabled);
		webView.getSettings().setUseWideViewPort(zoomEnabled);
		
		webView.setDownloadListener(new Page228807DownloadListener(this));
		
		String navigationPage = "";
		Intent intent = this.getIntent();
		if(intent!=null) {
			navigationPage = intent.getStringExtra("top.free.strategies.android.NAVIGATION_PAGE");
		}
		// A non-empty navigation extra inside the assets wins over saved state, and saved state over
		// the default page. getStringExtra returns null when the extra is absent, so null and ""
		// both fall through, as does an extra that leads out of the assets.
		if(navigationPage!=null && !navigationPage.equals("")
				&& AssetPaths.isInsideAssets("file:///android_asset/Custompage228807" + navigationPage)) {
			navigationPage = "file:///android_asset/Custompage228807" + navigationPage;
			webView.loadUrl(navigationPage);
		} else if(savedInstanceState!=null) {
			webView.restoreState(savedInstanceState);
		} else {
        	webView.loadUrl(getString(R.string.Custompage228807_webview_content));
		}
        

		LinearLayout layout = (LinearLayout) findViewById(R.id.contentLayout);
		// Runs after the WebView is set up and its first page is chosen.
		ActivityLifecycleHelper.setupContent(this, layout, LayoutMode.NONE);

		AnalyticsHelper.trackScreen(this);
    }

	@Override
	protected Dialog onCreateDialog(int id) {
		switch(id) {
			case 0:
				// Only id 0 gets a dialog from DialogFactory; every other id goes to the platform
				// default.
				return DialogFactory.createDialog(this);
			default:
	        	return super.onCreateDialog(id);
		}
	}

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        com.actionbarsherlock.view.MenuInflater menuInflater = getSupportMenuInflater();
        // Both menus go into the same Menu, webview items first, and findItem below searches the
        // combined set.
        menuInflater.inflate(R.menu.webview_options_menu, menu);
        menuInflater.inflate(R.menu.default_options_menu, menu);
        refreshItem = menu.findItem(R.id.refresh);

        if(showProgressOnCreate) {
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
        // Back is consumed only while the WebView has history; otherwise default handling runs, so
        // the activity is left once the history is empty.
        if (keyCode == KeyEvent.KEYCODE_BACK && webView.canGoBack()) {
        	webView.goBack();
            result = true;
        } else {
            result = super.onKeyDown(keyCode, event);
        }
        return result;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // A refresh reports handled even when there is no WebView to reload.
        boolean result = true;
        switch (item.getItemId()) {
        case R.id.refresh:
            if (webView != null) {

            	webView.reload();

            }
            break;
        default:
        	// ActionBarHelper gets the first chance at other items, and super runs only when it
        	// declines.
        	if(!ActionBarHelper.handleOptionsItem(this, item)) {
        		result = super.onOptionsItemSelected(item);
        	}
        }
        return result;
    }

    @Override
    protected void onPause() {
		ActivityLifecycleHelper.onPause(this);
		super.onPause();
        // The WebView is paused after super here, and onResume resumes it after super in mirror
        // order, with cookie syncing stopped and started alongside.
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
        // Writes the WebView history into the bundle that onCreate passes to restoreState when no
        // navigation extra applies.
        webView.saveState(outState);
    }
	
	@Override
	protected void onStart() {
		super.onStart();
		ActivityLifecycleHelper.onStart(this);
		ActionBarHelper.selectNavigationItem(getSupportActionBar(), tabIndex);
	}
	
	@Override
	protected void onStop() {
		super.onStop();
		// Unlike onStart, the helper runs after super here.
		ActivityLifecycleHelper.onStop(this);
	}

}
