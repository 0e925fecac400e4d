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
 * Activity that shows one WebView page. Its theme, title and lifecycle hooks are shared through
 * ActivityLifecycleHelper and ActionBarHelper.
 */
public class Custompage228599 extends SherlockActivity {
    private static ThemeProvider themeHelper = new ThemeProvider();

    WebView webView;
    private MenuItem refreshItem;

    int actionBarMode = -1;
    private int pendingCode = -1;

    /* Features */
    boolean startOnCreate = true;
    boolean showProgress = false;
    boolean geolocationEnabled = false;
    private boolean zoomSupport = true;

	@Override
    public void onCreate(Bundle savedInstanceState) {
        /* Layout */
        super.onCreate(savedInstanceState);
        setContentView(R.layout.custompage228599);

        /* Layout Theme */
        final ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
        	ActionBarHelper.setupActionBar(actionBar, true, themeHelper.getActionBarColor(this, "classic"));
        	ActionBarHelper.setTitle(actionBar, R.string.Custompage228599_activity_title);
        }

        /* WebView */
        CookieSyncManager.createInstance(this);
        webView = (WebView) findViewById(R.id.webView1);
        webView.setWebChromeClient(new Custompage228599ChromeClient(this, (byte) 0));
        if (geolocationEnabled) {
            webView.getSettings().setGeolocationEnabled(true);
        }
        webView.setWebViewClient(new Custompage228599WebViewClient(this, (byte) 0));
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        webView.getSettings().setLightTouchEnabled(true);
        webView.getSettings().setDatabaseEnabled(true);
        webView.getSettings().setDatabasePath("/data/data/" + getPackageName() + "/databases/");
        webView.getSettings().setDomStorageEnabled(true);
        // PluginState exists from API level 8, one above ECLAIR_MR1, so older platforms skip this
        // call.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.ECLAIR_MR1) {
            webView.getSettings().setPluginState(WebSettings.PluginState.ON);
        }

		// One flag drives zoom controls, zoom support, overview mode and wide viewport together.
		final WebSettings settings = webView.getSettings();
		settings.setBuiltInZoomControls(zoomSupport);
        settings.setSupportZoom(zoomSupport);
        settings.setLoadWithOverviewMode(zoomSupport);
        settings.setUseWideViewPort(zoomSupport);

        webView.setDownloadListener(new Custompage228599DownloadListener(this));

        /* Load the page from the intent, the saved state or the default url from strings */
        String navPage = "";
        final Intent intent = getIntent();
        if (intent != null) {
            // getStringExtra returns null when the extra is absent, which the null check below
            // covers.
            navPage = intent.getStringExtra("top.free.strategies.android.NAVIGATION_PAGE");
        }
        // A non-empty navigation extra inside the assets wins over saved state, so a recreated
        // instance started with the extra reloads that page and drops its history. Without such an
        // extra, saved state is used. Only a fresh start loads the default URL.
        if ((navPage != null) && !navPage.equals("")
                && AssetPaths.isInsideAssets("file:///android_asset/Custompage228599" + navPage)) {
            webView.loadUrl("file:///android_asset/Custompage228599" + navPage);
        } else if (savedInstanceState != null) {
            webView.restoreState(savedInstanceState);
        } else {
            webView.loadUrl(getString(R.string.Custompage228599_webview_content));
        }

        final LinearLayout layout = (LinearLayout) findViewById(R.id.contentLayout);
        ActivityLifecycleHelper.setupContent(this, layout, LayoutMode.NONE);
        AnalyticsHelper.trackScreen(this);
    }

    @Override
    public void onBackPressed() {
        ActivityLifecycleHelper.onBackPressed(this);
        super.onBackPressed();
    }

    /**
     * Called when the activity will start interacting with the user.
     */
    @Override
    protected void onResume() {
        super.onResume();

        // Super runs first and ActivityLifecycleHelper last, the reverse of the order in onPause.
        invokeWebViewMethod("onResume");
        CookieSyncManager.getInstance().startSync();

        ActivityLifecycleHelper.onResume(this);
    }

    /**
     * Called when the activity has become visible.
     */
    @Override
    protected void onStart() {
        super.onStart();
        ActivityLifecycleHelper.onStart(this);
        // The mode is reapplied every time the activity becomes visible, not only on creation.
        ActionBarHelper.setNavigationMode(getSupportActionBar(), actionBarMode);
    }

    @Override
    protected void onStop() {
        super.onStop();
        ActivityLifecycleHelper.onStop(this);
    }

    protected Dialog onCreateDialog(int id) {
        Dialog dialog;
        switch (id) {
            case 0: {
                // Only id 0 builds the default dialog; every other id goes to the base class.
                dialog = DialogFactory.createDialog(this);
                break;
            }
            default: {
                dialog = super.onCreateDialog(id);
            }
        }
        return dialog;
    }

    /**
     * Before a dialog is shown, this method can be overriden to perform any necessary updates to the dialog. This should reset the dialog in case it is being reused for a different purpose.
     */
    protected void onPrepareDialog(int id, Dialog dialog) {
        super.onPrepareDialog(id, dialog);
    }

    /**
     * Initialize the contents of the Activity's standard options menu.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        final MenuInflater inflater = getSupportMenuInflater();
        inflater.inflate(R.menu.webview_options_menu, menu);
        inflater.inflate(R.menu.default_options_menu, menu);
        // This is kept so the progress indicator can replace the refresh item's view. It stays
        // null until the menu exists, which the show and hide null checks cover.
        refreshItem = menu.findItem(R.id.refresh);
        if (showProgress) {
            showProgressIndicator();
        }
        return super.onCreateOptionsMenu(menu);
    }

    /**
     * This hook is called whenever an item in your options menu is selected.
     */
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean result = true;
        switch (item.getItemId()) {
            case R.id.refresh:
                if (webView != null) {
                    webView.reload();
                }
                break;
            default: {
                if (!ActionBarHelper.handleOptionsItem(this, item)) {
                    result = super.onOptionsItemSelected(item);
                }
            }
        }
        return result;
    }

    /**
     * Called to retrieve per-instance state from an activity before being killed so that the state can be restored in onCreate(Bundle).
     */
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // The state saved here is read back in onCreate only when no navigation extra is present.
        webView.saveState(outState);
    }

    /**
     * Perform any final cleanup before an activity is destroyed.
     */
    @Override
    protected void onDestroy() {
        ActivityLifecycleHelper.onDestroy(this);
        super.onDestroy();
    }

    /**
     * Called as part of the activity lifecycle when an activity is going into the background, but has not (yet) been killed.
     */
    @Override
    protected void onPause() {
        ActivityLifecycleHelper.onPause(this);
        super.onPause();

        invokeWebViewMethod("onPause");
        CookieSyncManager.getInstance().stopSync();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back first walks the WebView history. Only on the first page does the key reach default
        // handling and leave the activity.
        if ((keyCode == KeyEvent.KEYCODE_BACK)  && webView.canGoBack()) {
            webView.goBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    protected final void showProgressIndicator() {
        if (refreshItem != null) refreshItem.setActionView(R.layout.actionbar_indeterminate_progress);
    }

    protected final void hideProgressIndicator() {
        // A null action view puts back the plain refresh item.
        if (refreshItem != null) refreshItem.setActionView(null);
    }

    /* Calls a no-argument WebView method by name, ignoring it where unavailable */
    private void invokeWebViewMethod(String methodName) {
        if (webView != null) {
            try {
                // The method is looked up by reflection so platform levels without it are skipped
                // instead of failing. Exceptions thrown by the call itself are also swallowed.
                WebView.class.getMethod(methodName).invoke(webView);
            } catch (NoSuchMethodException ignored) {
            } catch (IllegalAccessException ignored) {
            } catch (InvocationTargetException ignored) {
            }
        }
    }
}
