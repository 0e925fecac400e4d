/*
 * Hosts one web page inside an ActionBarSherlock activity. onCreate builds the action bar and
 * configures the WebView, then loads the page named by the NAVIGATION_PAGE intent extra, the saved
 * history, or a default string resource. onCreate sets the webView field and onCreateOptionsMenu
 * sets refreshItem, and later callbacks read both. Lifecycle callbacks go through
 * ActivityLifecycleHelper, pause and resume the WebView by reflection, and stop or start cookie
 * syncing through the CookieSyncManager instance that onCreate creates.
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

/**
 * This is the wrapper for web view.
 * 
 */
public class Custompage228821 extends SherlockActivity { 
    
    /**
     * Static, so one ThemeProvider serves every instance of this activity; onCreate asks it for
     * the "classic" action bar color.
     */
    private static ThemeProvider themeLoader = new ThemeProvider();
  
    /**
     * Assigned in onCreate from R.id.webView1 and read by the later callbacks, so they rely on
     * onCreate having run first.
     */
    WebView webView;
    int navigationMode = -1;
    private int savedIndex = -1;
    boolean enabledFlag = true;
    /**
     * When true, onCreateOptionsMenu shows the spinner on the refresh item as soon as the menu is
     * built.
     */
    boolean showProgress = false;
    boolean geolocationEnabled = false;
    /**
     * Drives all four zoom and viewport settings in onCreate together.
     */
    private boolean zoomEnabled = true;
    /**
     * Null until onCreateOptionsMenu finds R.id.refresh, so showRefreshProgress and
     * hideRefreshProgress do nothing before the menu exists.
     */
    private MenuItem refreshItem;

    /**
     * Attempt to invoke virtual method on a Java object
     */
    private void callWebViewMethod(String name){
        // Looks up a public no-argument WebView method by name; a missing method or a failing call
        // is swallowed, so the lifecycle callers carry on either way.
        if ( webView != null ) {
            try {
                WebView.class.getMethod(name).invoke(webView);
            } catch (NoSuchMethodException e) {
              // No such method in this SDK version
            } catch (IllegalAccessException e) {
            } catch (InvocationTargetException e) {
            }
        }
    }

    protected final void showRefreshProgress() {
        if (this.refreshItem != null) {
            // Swaps the refresh icon for an indeterminate progress layout; hideRefreshProgress
            // clears the action view to bring the icon back.
            this.refreshItem.setActionView(R.layout.actionbar_indeterminate_progress);
        }
    }

    protected final void hideRefreshProgress() {
        if (this.refreshItem != null) {
            this.refreshItem.setActionView(null);
        }
    }

    @Override
    public void onBackPressed() {
        // The helper runs before super, since the default back handling may finish the activity.
        ActivityLifecycleHelper.onBackPressed(this);
        super.onBackPressed();
    }

    /** Called when the activity is first created. */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.custompage228821);
        ActionBar actionBar = this.getSupportActionBar();
        if (actionBar != null) {
            ActionBarHelper.setupActionBar(actionBar, true, themeLoader.getActionBarColor(this, "classic"));
            ActionBarHelper.setTitle(actionBar, R.string.Custompage228821_activity_title);
        }

         // Must run before onPause and onResume call CookieSyncManager.getInstance(), which fails
         // if no instance was created.
         CookieSyncManager.createInstance(this);

        webView = (WebView) findViewById(R.id.webView1);
        webView.setWebChromeClient(new Page228821ChromeClient(this));

        if (geolocationEnabled) {
            webView.getSettings().setGeolocationEnabled(true);
        }
        webView.setWebViewClient(new Page228821WebViewClient(this));
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);

        webView.getSettings().setLightTouchEnabled(true);
        webView.getSettings().setDatabaseEnabled(true);
        // For a package named a.b this gives /data/data/a.b/databases/.
        webView.getSettings().setDatabasePath("/data/data/" + this.getPackageName() + "/databases/");
        webView.getSettings().setDomStorageEnabled(true);

        // Plugin state exists only from API 8, hence the check against ECLAIR_MR1 (API 7).
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.ECLAIR_MR1) {
            webView.getSettings().setPluginState(WebSettings.PluginState.ON);
        }
        webView.getSettings().setBuiltInZoomControls(zoomEnabled);
        webView.getSettings().setSupportZoom(zoomEnabled);
        webView.getSettings().setLoadWithOverviewMode(zoomEnabled);
        webView.getSettings().setUseWideViewPort(zoomEnabled);
        webView.setDownloadListener(new Page228821DownloadListener(this));

        String url = "";
        Intent intent = getIntent();
        if (intent != null) {
            // getStringExtra returns null when the extra is absent, replacing the "" start value.
            url = intent.getStringExtra("top.free.strategies.android.NAVIGATION_PAGE");
        }

        // A missing or empty extra, or one that leads out of the assets, restores the saved history
        // when the activity is recreated, or loads the default content page on a fresh start. Any
        // other extra loads from assets, so saved history is not restored.
        if (url == null || url.equals("")
                || !AssetPaths.isInsideAssets("file:///android_asset/Custompage228821" + url)) {
            if (savedInstanceState != null) {
                webView.restoreState(savedInstanceState);
            }
            else {
                webView.loadUrl(getString(R.string.Custompage228821_webview_content));
            }
        }
        else {
            url = "file:///android_asset/Custompage228821" + url;
            webView.loadUrl(url);
        }

        ActivityLifecycleHelper.setupContent(this, (LinearLayout) findViewById(R.id.contentLayout), LayoutMode.NONE);
        AnalyticsHelper.trackScreen(this);
    }

    @Override
    protected Dialog onCreateDialog(int id) {
        Dialog dialog;

        switch (id) {
        // Only id 0 is built here, by DialogFactory; other ids go to the superclass.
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

        MenuInflater inflater = this.getSupportMenuInflater();
        // Webview items are inflated before the default items, so they come first in the menu.
        inflater.inflate(R.menu.webview_options_menu, menu);
        inflater.inflate(R.menu.default_options_menu, menu);

        this.refreshItem = menu.findItem(R.id.refresh);
        if (this.showProgress) {
            showRefreshProgress();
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

        // Back walks the WebView history first; only when there is no page to go back to does the
        // key reach super.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && webView.canGoBack()) {
            webView.goBack();
            return true;
        }

        return super.onKeyDown(keyCode, event);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        boolean handled = true;

        switch (item.getItemId()) {
        // A refresh reloads the current page and counts as handled; any other item tries
        // ActionBarHelper, then the superclass.
        case R.id.refresh:
            if (this.webView != null) {
                this.webView.reload();
            }
            break;
        default: {
            handled = ActionBarHelper.handleOptionsItem(this, item);
            if (!handled) {
                handled = super.onOptionsItemSelected(item);
            }
            break;
        }
        }

        return handled;
    }

    @Override
    protected void onPause() {
        ActivityLifecycleHelper.onPause(this);
        super.onPause();

        // Pauses the WebView after super.onPause; onResume resumes it after super.onResume.
        callWebViewMethod("onPause");

        CookieSyncManager.getInstance().stopSync();

    }

   @Override
   protected void onPrepareDialog(int id, final Dialog dialog) {
       super.onPrepareDialog(id, dialog);
   }

    @Override
    protected void onResume() {
        super.onResume();

        callWebViewMethod("onResume");

        // Restarts the cookie syncing that onPause stopped.
        CookieSyncManager.getInstance().startSync();
        ActivityLifecycleHelper.onResume(this);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saves the page history along with the Activity.
        webView.saveState(outState);
    }

    @Override
    protected void onStart() {
        super.onStart();
        ActivityLifecycleHelper.onStart(this);
        ActionBarHelper.setNavigationMode(this.getSupportActionBar(), navigationMode);
    }

    @Override
    protected void onStop() {
        super.onStop();
        ActivityLifecycleHelper.onStop(this);
    }
}
