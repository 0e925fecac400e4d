/*
 * Shows a web page in a WebView under an action bar whose refresh item reloads the page and can
 * turn into a progress spinner. onCreate configures the WebView, then loads an asset page named by
 * an intent extra, else the state saved by onSaveInstanceState, else a default URL from string
 * resources. The lifecycle callbacks notify ActivityLifecycleHelper and pause and resume the
 * WebView and cookie syncing along with the activity.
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

public class Custompage228594 extends SherlockActivity {
  private static ThemeProvider themeProvider = new ThemeProvider();
  private MenuItem refreshItem;
  /**
   * Passed to ActionBarHelper.setNavigationMode in every onStart, so a new value takes effect at
   * the next start.
   */
  int actionBarMode = -1;
  private int pendingStatus = -1;
  /**
   * Set in onCreate; onKeyDown and onSaveInstanceState use it without a null check, so they depend
   * on onCreate having run first.
   */
  WebView webView;
  boolean autoLoad = true;
  /**
   * Checked when the options menu is built, so a spinner wanted before the refresh item existed
   * still appears once the menu is created.
   */
  boolean showProgress = false;
  boolean geolocationEnabled = false;
  /**
   * One switch for four WebView settings in onCreate: built-in zoom controls, zoom support,
   * overview mode and wide viewport.
   */
  private boolean zoomEnabled = true;

  // Calls a no-argument WebView method by name, if this platform version has it.
  private void invokeWebViewMethod(String name) {
    // Any lookup or invocation failure is caught and ignored, so where the method is missing the
    // pause or resume call simply does nothing.
    if (webView != null) {
      try {
        Method m = WebView.class.getMethod(name);
        m.invoke(webView);
      } catch (NoSuchMethodException e) {
      } catch (IllegalAccessException e) {
      } catch (InvocationTargetException e) {
      }
    }
  }

  /**
   * Replaces the refresh item's view with the indeterminate progress layout; before the menu
   * exists refreshItem is null and nothing happens.
   */
  protected final void showProgressIndicator() {
    if (refreshItem != null) {
      refreshItem.setActionView(R.layout.actionbar_indeterminate_progress);
    }
  }

  protected final void hideProgressIndicator() {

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
    setContentView(R.layout.custompage228594);
    ActionBar ab = getSupportActionBar();
    if (ab != null) {
      ActionBarHelper.setupActionBar(ab, true, themeProvider.getActionBarColor(this, "classic"));
      ActionBarHelper.setTitle(ab, R.string.Custompage228594_activity_title);
    }
    CookieSyncManager.createInstance(this);
    webView = (WebView) findViewById(R.id.webView1);
    // Both clients are attached before any URL is loaded below, so they also see the first page
    // load.
    webView.setWebChromeClient(new Custompage228594ChromeClient(this, (byte) 0));
    if (geolocationEnabled) {
      webView.getSettings().setGeolocationEnabled(true);
    }
    webView.setWebViewClient(new Custompage228594ViewClient(this, (byte) 0));
    webView.getSettings().setJavaScriptEnabled(true);
    webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
    webView.getSettings().setLightTouchEnabled(true);
    webView.getSettings().setDatabaseEnabled(true);
    // Built from the package name: for a package x.y the path is /data/data/x.y/databases/.
    webView.getSettings().setDatabasePath("/data/data/"+getPackageName()+"/databases/");
    webView.getSettings().setDomStorageEnabled(true);
    if (Build.VERSION.SDK_INT > Build.VERSION_CODES.ECLAIR_MR1) {
      webView.getSettings().setPluginState(WebSettings.PluginState.ON);
    }
    webView.getSettings().setBuiltInZoomControls(this.zoomEnabled);
        webView.getSettings().setSupportZoom(this.zoomEnabled);
	webView.getSettings().setLoadWithOverviewMode(this.zoomEnabled);
	webView.getSettings().setUseWideViewPort(this.zoomEnabled);
    webView.setDownloadListener(new Custompage228594DownloadListener(this));
    // Starts empty, and getStringExtra gives null when the extra is absent; the condition below
    // rejects both before building an asset URL.
    String webpage = "";
    Intent intent = getIntent();
    if (intent != null) {
      webpage = intent.getStringExtra("top.free.strategies.android.NAVIGATION_PAGE");
    }
    // A page extra inside the assets wins over saved state, so a recreated activity started with
    // such an extra reloads that page instead of restoring history.
    if (webpage != null && !webpage.equals("")
        && AssetPaths.isInsideAssets("file:///android_asset/Custompage228594" + webpage)) {
      String url = "file:///android_asset/Custompage228594" + webpage;
      webView.loadUrl(url);
    } else if (savedInstanceState != null) {
      webView.restoreState(savedInstanceState);
    } else {
      webView.loadUrl(getString(R.string.Custompage228594_webview_content));
    }
    ActivityLifecycleHelper.setupContent(this, (LinearLayout) findViewById(R.id.contentLayout), LayoutMode.NONE);
    AnalyticsHelper.trackScreen(this);
  }

  @Override
  protected Dialog onCreateDialog(int id) {
    Dialog dialog;
    // Only dialog id 0 is built here, by DialogFactory; any other id goes to the platform, whose
    // default returns null.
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
    // findItem returns null if neither menu resource declares the refresh item, and the progress
    // methods then do nothing.
    refreshItem = menu.findItem(R.id.refresh);
    if (showProgress) {
      showProgressIndicator();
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
    if ((keyCode == KeyEvent.KEYCODE_BACK) && webView.canGoBack()) {
      webView.goBack();
      return true;
    }
    return super.onKeyDown(keyCode, event);
  }

  @Override
  public boolean onOptionsItemSelected(MenuItem item) {
    // Stays true for refresh and for items ActionBarHelper handles; only items neither handles
    // take the superclass result.
    boolean retval = true;
    switch (item.getItemId()) {
      case R.id.refresh:
        if (webView != null) {
          webView.reload();
        }
        break;
      default:
        boolean handled = ActionBarHelper.handleOptionsItem(this, item);
        if (!handled) {
          retval = super.onOptionsItemSelected(item);
        }
    }
    return retval;
  }

  @Override
  protected void onPause() {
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
    // Stores the WebView's history in the same Bundle that onCreate passes to restoreState, unless
    // an asset extra takes precedence there.
    webView.saveState(outState);
  }

  @Override
  protected void onStart() {
    super.onStart();
    ActivityLifecycleHelper.onStart(this);
    ActionBarHelper.setNavigationMode(getSupportActionBar(), actionBarMode);
  }

  @Override
  protected void onStop() {
    super.onStop();
    ActivityLifecycleHelper.onStop(this);
  }

}
