/*
 * Shows one WebView page inside an action-bar activity. onCreate sets up the view, then takes the
 * first available source for its content: an asset page named by an intent extra and accepted by
 * isAssetUrl, then the WebView state in the saved bundle, then a URL from a string resource. The
 * lifecycle callbacks forward to ActivityLifecycleHelper, pause and resume the WebView, and stop
 * and start cookie syncing. The refresh item is stored when the menu is built, and the loading
 * indicator methods act on it only after that. The back key steps through the WebView history
 * before normal back handling.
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

/**
 * Custom WebView Page
 */
public class Custompage228820 extends SherlockActivity {
    /**
     * Provider for application themes
     */
    private static ThemeProvider themeProvider = new ThemeProvider();
    /**
     * Menu item for refresh
     */
    private MenuItem refreshItem;
    /**
     * Index of the tab selected by the user
     */
    int tabIndex = -1;

    private int lastIndex = -1;

    boolean cacheEnabled = true;
    /**
     * Show loading indicator in menu
     */
    boolean showProgress = false;
    /**
     * Geolocation
     */
    boolean geolocationEnabled = false;
    /**
     * Zoom control
     */
    private boolean zoomEnabled = true;

    /**
     * Web view
     */
    WebView webView;

    /**
     * Calls the WebView method with the given name through reflection, if it exists.
     */
    private void invokeWebViewMethod(String methodName) {
        // webView is assigned only in onCreate, so this guard turns a call made before then into a
        // no-op.
        if (webView != null) {
            try {
                // The method is looked up by name with no parameters. A missing method, a refused
                // access, or an exception thrown inside the call is swallowed, so none of them
                // interrupts the lifecycle callback.
                WebView.class.getMethod(methodName).invoke(webView);
            } catch(final NoSuchMethodException e) {
                // Do nothing -> method not existing
            } catch(final IllegalAccessException e) {
                // ignored
            } catch(final InvocationTargetException e) {
                // ignored
            }
        }
    }

    /**
     * Returns whether the given file URL points into the asset folder without leaving it.
     */
    private static boolean isAssetUrl(final String url) {
        try {
            // URI.getPath returns the decoded path, so an escaped form such as %2e%2e reaches the
            // segment check below as "..". Opaque URIs give a null path, which is rejected next.
            final String path = new URI(url).getPath();
            if (path == null || !path.startsWith("/android_asset/")) {
                return false;
            }
            // A segment that is exactly "..", as in "/android_asset/Custompage228820/../x",
            // rejects the URL. Single dots and the empty segments left by doubled slashes are
            // allowed.
            for (final String segment : path.split("/")) {
                if (segment.equals("..")) {
                    return false;
                }
            }
            return true;
        } catch (final URISyntaxException e) {
            // Text that does not parse as a URI, such as one containing a space, is rejected, so
            // onCreate falls back to its other sources.
            return false;
        }
    }

    /**
     * Show refresh button with indeterminate progress bar
     */
    protected final void showLoadingIndicator() {
        // refreshItem stays null until onCreateOptionsMenu runs, so an earlier call does nothing.
        // Setting showProgress makes the indicator appear once the menu is built.
        if (refreshItem != null) {
            refreshItem.setActionView(R.layout.actionbar_indeterminate_progress);
        }
    }

    /**
     * Hide refresh button progress bar
     */
    protected final void hideLoadingIndicator() {
        if (refreshItem != null) {
            refreshItem.setActionView(null);
        }
    }

    @Override
    public void onBackPressed() {
        // The helper runs before the default back handling, which finishes the activity. onKeyDown
        // consumes the back key while the WebView has history, so this path runs when it has none.
        ActivityLifecycleHelper.onBackPressed(this);
        super.onBackPressed();
    }

    /**
     * Called when the activity is starting. Sets up the action bar and the web view and loads the initial page.
     *
     * @see com.actionbarsherlock.app.SherlockActivity#onCreate(android.os.Bundle)
     */
    @Override
    public void onCreate(final Bundle savedInstanceState) {


        super.onCreate(savedInstanceState);
        setContentView(R.layout.custompage228820);

        // initialize action bar
        final ActionBar actionbar = getSupportActionBar();
        // getSupportActionBar can return null, for example under a theme without an action bar. In
        // that case the colour and title setup is skipped.
        if (actionbar != null) {
            ActionBarHelper.setupActionBar(actionbar, true, themeProvider.getActionBarColor(this, "classic"));
            ActionBarHelper.setTitle(actionbar, R.string.Custompage228820_activity_title);
        }

        // Takes care of synchronizing the cookies
        CookieSyncManager.createInstance(this);

        // Initialize WebView
        webView = (WebView) findViewById(R.id.webView1);

        webView.setWebChromeClient(new Custompage228820ChromeClient(this, (byte) 0));


        // geolocation
        if(geolocationEnabled) {
                                    // geolocationEnabled starts as false, so location access is
                                    // turned on only when that field holds true.
                                    webView.getSettings().setGeolocationEnabled(true);

                   }


        webView.setWebViewClient(new Custompage228820WebClient(this, (byte) 0));

        // Scripts run in every loaded page, and the next setting lets them open windows without a
        // user gesture. Such window requests go to the chrome client set above.
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        webView.getSettings().setLightTouchEnabled(true);

        // enable database storage
                            webView.getSettings().setDatabaseEnabled(true);
                                    // For a package named p the path is "/data/data/p/databases/".
                                    // It is set right after databases are enabled, so web
                                    // databases are stored there.
                                    String databasePath = "/data/data/" + getPackageName() + "/databases/";
                    webView.getSettings().setDatabasePath(databasePath);
                    
          webView.getSettings().setDomStorageEnabled(true);
          
                   // enable plugins
        if(Build.VERSION.SDK_INT > Build.VERSION_CODES.ECLAIR_MR1){
            // ECLAIR_MR1 is API level 7, so plugins are switched on only from API 8, where
            // setPluginState first exists.
            webView.getSettings().setPluginState(WebSettings.PluginState.ON);
        }
                            
          
        // All four zoom and viewport settings follow zoomEnabled, which is true, so changing that
        // one field toggles them together.
        webView.getSettings().setBuiltInZoomControls(zoomEnabled);
        webView.getSettings().setSupportZoom(zoomEnabled);
                webView.getSettings().setLoadWithOverviewMode(zoomEnabled);
        webView.getSettings().setUseWideViewPort(zoomEnabled);


        // Content the page asks to download is handed to this listener instead of being rendered
        // in the view.
        webView.setDownloadListener(new Custompage228820DownloadListener(this));



        // Open the start page in WebView
        String initialPage = "";
        final Intent intent = getIntent();
        if(intent != null) {
            // getStringExtra returns null when the extra is absent, and that null replaces the
            // empty default, hence the null check below.
            initialPage = intent.getStringExtra("top.free.strategies.android.NAVIGATION_PAGE");
        }
        if(initialPage != null && !initialPage.equals("")
                && isAssetUrl("file:///android_asset/Custompage228820" + initialPage)) {
                        String URL = "file:///android_asset/Custompage228820" + initialPage;
            webView.loadUrl(URL);
                    } else if (savedInstanceState != null) {
                        // Saved state is used only when there is no valid extra. Because getIntent
                        // returns the launching intent again after recreation, a page opened by an
                        // extra is reloaded rather than restored.
                        webView.restoreState(savedInstanceState);
                    } else {
            String URL = getString(R.string.Custompage228820_webview_content);
            webView.loadUrl(URL);
                    }
        // Set up the content layout
        ActivityLifecycleHelper.setupContent(this, (LinearLayout) findViewById(R.id.contentLayout), LayoutMode.NONE);

        AnalyticsHelper.trackScreen(this);
    }

    @Override
    protected Dialog onCreateDialog(final int id) {
        Dialog dialog;
        switch (id) {
        // Dialog id 0 comes from DialogFactory. Any other id goes to the platform default, which
        // returns null for ids it does not know.
        case 0:
            dialog = DialogFactory.createDialog(this);
            break;
        default:
            // Use the default implementation
            dialog = super.onCreateDialog(id);
        }
        return dialog;
    }

    @Override
    public boolean onCreateOptionsMenu(final Menu menu) {
        final MenuInflater inflater = getSupportMenuInflater();
        inflater.inflate(R.menu.webview_options_menu, menu);
        inflater.inflate(R.menu.default_options_menu, menu);

        // findItem returns null if neither inflated menu has a refresh item, and the indicator
        // methods then stay no-ops.
        refreshItem = menu.findItem(R.id.refresh);
        // Applies an indicator that was requested through showProgress before the menu existed.
        if(showProgress) {
            showLoadingIndicator();
        }
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    protected void onDestroy() {
        ActivityLifecycleHelper.onDestroy(this);
        super.onDestroy();
    }

    /**
     * Go back in the web view history if possible
     */
    @Override
    public boolean onKeyDown(final int keyCode, final KeyEvent event) {
        // While the WebView has history, the back key moves one page back and is consumed.
        // Otherwise it goes to super for normal back handling.
        if (keyCode == KeyEvent.KEYCODE_BACK && webView.canGoBack()) {
                            webView.goBack();
                                    return true;
                    } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    @Override
    public boolean onOptionsItemSelected(final MenuItem item) {
        switch(item.getItemId()) {
        case R.id.refresh:
            if(webView != null) {
                webView.reload();
            }
            break;
        default:
                    // false is returned only when neither ActionBarHelper nor the superclass
                    // handles the item. Every other path, refresh included, returns true.
                    if (!ActionBarHelper.handleOptionsItem(this, item) && !super.onOptionsItemSelected(item)) {
                        return false;
                    }
        }
        return true;
    }

    @Override
    protected void onPause() {
        // Layout helper call
        ActivityLifecycleHelper.onPause(this);
        super.onPause();
        // The WebView is paused after the helper and super.onPause, and cookie syncing then stops.
        // This relies on the CookieSyncManager instance created in onCreate.
        invokeWebViewMethod("onPause");
        // Stops the cookie synchronization.
        CookieSyncManager.getInstance().stopSync();
    }

    @Override
    protected void onPrepareDialog(final int id, final Dialog dialog) {
        super.onPrepareDialog(id, dialog);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // onResume reverses the pause order: the WebView resumes right after super.onResume,
        // cookie syncing restarts, and the helper runs last.
        invokeWebViewMethod("onResume");
        // Starts the cookie synchronization.
        CookieSyncManager.getInstance().startSync();
        // Layout helper call
        ActivityLifecycleHelper.onResume(this);
    }

    @Override
    protected void onSaveInstanceState(final Bundle outState) {
        super.onSaveInstanceState(outState);
        // The WebView's back-forward list is written into the same bundle that onCreate later
        // hands to restoreState.
        webView.saveState(outState);
    }

    /**
     * Called when the activity is becoming visible to the user.
     *
     * @see android.app.Activity#onStart()
     */
    @Override
    protected void onStart() {
        super.onStart();
        ActivityLifecycleHelper.onStart(this);

        final ActionBar actionbar = getSupportActionBar();
        // tabIndex starts at -1 and is passed as is to selectNavigationItem each time the activity
        // starts.
        ActionBarHelper.selectNavigationItem(actionbar, tabIndex);
    }

    /**
     * Called when the activity is no longer visible to the user.
     *
     * @see android.app.Activity#onStop()
     */
    @Override
    protected void onStop() {
        super.onStop();
        // Here the helper call follows super.onStop, the opposite order from onPause and
        // onDestroy, where the helper runs first.
        ActivityLifecycleHelper.onStop(this);

    }

}
