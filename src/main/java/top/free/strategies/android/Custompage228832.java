/*
 * Shows one web page inside an action-bar activity. onCreate configures a WebView with JavaScript,
 * DOM and database storage, plugins and zoom, then loads an asset page named by an Intent extra,
 * else the state saved in the Bundle, else a start URL from a string resource. While the WebView
 * has history, the back key steps back through it. Lifecycle callbacks forward to
 * ActivityLifecycleHelper and pause or resume the WebView and cookie syncing together, which needs
 * CookieSyncManager.createInstance to have run in onCreate.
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

public class Custompage228832 extends SherlockActivity {

    /**
     * Set from the layout in onCreate. onKeyDown and onSaveInstanceState use it without a null
     * check, so they depend on onCreate having run.
     */
    WebView webView;
    private static ThemeProvider themeHelper = new ThemeProvider();
    int actionBarIndex = -1;
    private int pendingIndex = -1;
    boolean startFlag = true;
    /**
     * Read once in onCreateOptionsMenu. showProgress does nothing while refreshItem is null, so
     * this flag is how a progress view gets shown when the menu is first built.
     */
    boolean showProgressOnCreate = false;
    // Whether geolocation is enabled
    boolean geolocationEnabled = false;

    // Whether zoom is enabled
    private boolean zoomEnabled = true;

    @Override
    public void onBackPressed() {
        ActivityLifecycleHelper.onBackPressed(this);
        super.onBackPressed();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.custompage228832);

        //
        // ActionBar with Title
        //
        final ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            ActionBarHelper.setupActionBar(actionBar, true, themeHelper.getActionBarColor(this, "classic"));
            ActionBarHelper.setTitle(actionBar, R.string.Custompage228832_activity_title);
        }

        // Creates the singleton that onPause and onResume fetch with getInstance, which throws if
        // this has not run.
        CookieSyncManager.createInstance(this);
        webView = (WebView) findViewById(R.id.webView1);

        webView.setWebChromeClient(new Custompage228832ChromeClient(this, (byte) 0));
        if (geolocationEnabled) {
            webView.getSettings().setGeolocationEnabled(true);
        }
        webView.setWebViewClient(new Custompage228832WebViewClient(this, (byte) 0));
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        webView.getSettings().setLightTouchEnabled(true);
        webView.getSettings().setDatabaseEnabled(true);
        webView.getSettings().setDatabasePath("/data/data/" + getPackageName() + "/databases/");
        webView.getSettings().setDomStorageEnabled(true);
        // ECLAIR_MR1 is API level 7, so plugin state is set only on API 8 and later.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.ECLAIR_MR1) {
            webView.getSettings().setPluginState(WebSettings.PluginState.ON);
        }
        // All four zoom and viewport settings follow the one zoomEnabled flag, so with true they
        // are all on together.
        webView.getSettings().setBuiltInZoomControls(zoomEnabled);
        webView.getSettings().setSupportZoom(zoomEnabled);
        webView.getSettings().setLoadWithOverviewMode(zoomEnabled);
        webView.getSettings().setUseWideViewPort(zoomEnabled);

        /*
         * Download listener.
         */
        webView.setDownloadListener(new Custompage228832DownloadListener(this));

        // getStringExtra returns null when the extra is missing, which replaces this empty
        // default; the check below covers both cases.
        String navigationPage = "";
        Intent intent = getIntent();
        if (intent != null) {
        	navigationPage = intent.getStringExtra("top.free.strategies.android.NAVIGATION_PAGE");
		}

        if (navigationPage != null && !navigationPage.equals("")
                && AssetPaths.isInsideAssets("file:///android_asset/Custompage228832" + navigationPage)) {
            String URL = "file:///android_asset/Custompage228832" + navigationPage;
            webView.loadUrl(URL);
        } else {
            if (savedInstanceState != null) { // some URL is loaded
                webView.restoreState(savedInstanceState);
            } else { // loading the first page
                webView.loadUrl(getString(R.string.Custompage228832_webview_content));
            }
        }

        //
        // Lifecycle Stuff
        //
        ActivityLifecycleHelper.setupContent(this, (LinearLayout) findViewById(R.id.contentLayout), LayoutMode.NONE);

        AnalyticsHelper.trackScreen(this);
    }

    @Override
    protected Dialog onCreateDialog(int id) {
        // Dialog id 0 comes from DialogFactory. Other ids go to the default handling, which
        // returns null for ids it does not know.
        switch (id) {
            case 0:
                return DialogFactory.createDialog(this);
            default:
                return super.onCreateDialog(id);
        }
    }

    /**
     * Null until onCreateOptionsMenu runs, and stays null if neither inflated menu defines
     * R.id.refresh.
     */
    private MenuItem refreshItem;

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        MenuInflater inflater = getSupportMenuInflater();
        inflater.inflate(R.menu.webview_options_menu, menu);
        inflater.inflate(R.menu.default_options_menu, menu);

        refreshItem = menu.findItem(R.id.refresh);
        if(showProgressOnCreate) {
            showProgress();
        }
        return super.onCreateOptionsMenu(menu);
    }

    protected final void showProgress() {
        if(refreshItem != null) {
            refreshItem.setActionView(R.layout.actionbar_indeterminate_progress);
        }
    }

    protected final void hideProgress() {
        if(refreshItem != null) {
            refreshItem.setActionView(null);
        }
    }

    @Override
    protected void onDestroy() {
    	ActivityLifecycleHelper.onDestroy(this);
    	super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean result;
        // Going back consumes the event. Any other key, or back with no history, gets the default
        // handling.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && webView.canGoBack()) {
            webView.goBack();
            result = true;
        } else {
            result = super.onKeyDown(keyCode, event);
        }
        return result;
    }

    /*
     * Invokes a no-argument WebView method by name via reflection.
     */
    private void invokeWebViewMethod(String methodName) {
        // getMethod finds only public methods. If the name is absent, inaccessible, or the call
        // throws, the exception is dropped and the calling lifecycle method carries on.
        if (webView != null) {
            try {
                WebView.class.getMethod(methodName).invoke(webView);
            } catch (NoSuchMethodException e) {
            } catch (IllegalAccessException e) {
            } catch (InvocationTargetException e) {
            }
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Starts true, so refresh reports the item as handled even when webView is null.
        boolean result = true;

        switch (item.getItemId()) {
            case R.id.refresh:
                if (webView != null) {
                    webView.reload();
                }
                break;
            default:
                result = ActionBarHelper.handleOptionsItem(this, item);
                if(!result) {
                   result = super.onOptionsItemSelected(item);
                }
                break;
        }
        return result;
    }

    @Override
    protected void onPause() {
    	// Order: helper, then the activity, then the WebView by name, then cookie sync. onResume
    	// runs these steps in reverse.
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
        // Writes the WebView history into the same Bundle that onCreate later passes to
        // restoreState.
        webView.saveState(outState);
    }

    @Override
    protected void onStart() {
    	super.onStart();
    	ActivityLifecycleHelper.onStart(this);
        ActionBarHelper.selectNavigationItem(getSupportActionBar(), actionBarIndex);
    }

    @Override
    protected void onStop() {
    	super.onStop();
    	ActivityLifecycleHelper.onStop(this);
    }

}
