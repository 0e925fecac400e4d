/*
 * Hosts one WebView screen. onCreate configures the view and attaches its chrome, view and
 * download clients, then shows a page from the Custompage228580 asset folder named by an intent
 * extra; failing that it restores saved state, and failing that it loads a default URL resource.
 * Lifecycle callbacks forward to ActivityLifecycleHelper and pause or resume both the WebView and
 * cookie syncing. refreshItem is captured when the menu is built, and showProgress and
 * hideProgress swap the progress view on it.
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
import com.actionbarsherlock.view.MenuInflater;
import com.actionbarsherlock.view.MenuItem;

import java.lang.reflect.InvocationTargetException;

public class Custompage228580 extends SherlockActivity
{

	/**
	 * Package-visible; onStart reapplies it through ActionBarHelper after every stop.
	 */
	int navigationMode = -1;
	private int selectedNavigationItem = -1;

	boolean firstPageLoad = true;
	/**
	 * If this is set when the menu is built, progress shows at once, covering requests made before
	 * refreshItem existed.
	 */
	boolean showProgressOnMenu = false;
	private static ThemeProvider themeHelper = new ThemeProvider();
	WebView webView;
	boolean geolocationEnabled = false;
	/**
	 * Drives four settings together in onCreate: zoom controls, zoom support, overview mode and
	 * wide viewport.
	 */
	private boolean  zoomEnabled = true;

    // Calls a no-argument WebView method by name, if the WebView has it
    private void invokeWebViewMethod(final String methodName) {
        if (webView != null) {
                try {
                    // A missing method, blocked access or an exception thrown inside the call is
                    // swallowed, so the call does nothing.
                    WebView.class.getMethod(methodName).invoke(webView);
                } catch (NoSuchMethodException e) {
                    // Ignore exception
                } catch (IllegalAccessException e) {
                    // Ignore exception
                } catch (InvocationTargetException e) {
                    // Ignore exception
                }
        }

    }
	/**
	 * Null until the menu is built, or if no refresh item is inflated; both progress methods check
	 * it.
	 */
	private MenuItem refreshItem;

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
	
	@Override
	protected void onPause() {
		// The helper runs before the superclass here and after it in onResume, mirroring the
		// order.
		ActivityLifecycleHelper.onPause(this);

		super.onPause();
		invokeWebViewMethod("onPause");
		CookieSyncManager.getInstance().stopSync();
	}

	@Override
	protected void onResume() {
		super.onResume();
		invokeWebViewMethod("onResume");
		CookieSyncManager.getInstance().startSync();

		ActivityLifecycleHelper.onResume(this);
	}
	
	
	@Override
	public void onCreate(Bundle savedInstanceState) 
	{
		super.onCreate(savedInstanceState);

		setContentView(R.layout.custompage228580);

		ActionBar actionBar = getSupportActionBar();

		if (actionBar != null)
		{
			ActionBarHelper.setupActionBar(actionBar, true, themeHelper.getActionBarColor(this, "classic"));
			ActionBarHelper.setTitle(actionBar, R.string.Custompage228580_activity_title);
	
		}
		
		// Must precede the getInstance calls in onResume and onPause; onCreate always runs first.
		CookieSyncManager.createInstance(this);
		webView = (WebView) findViewById(R.id.webView1);
		
		webView.setWebChromeClient(new  Custompage228580ChromeClient(this, (byte) 0));
    	
    	if (this.geolocationEnabled)
			webView.getSettings().setGeolocationEnabled(true);
			
		webView.setWebViewClient(new  Custompage228580WebViewClient(this, (byte) 0));
		webView.getSettings().setJavaScriptEnabled(true);
		webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
		webView.getSettings().setLightTouchEnabled(true);		
		webView.getSettings().setDatabaseEnabled(true);		
		webView.getSettings().setDatabasePath("/data/data/" + this.getPackageName() + "/databases/");
		webView.getSettings().setDomStorageEnabled(true);		
				
		// Plugin state is only available from API level 8 on
		if(Build.VERSION.SDK_INT > Build.VERSION_CODES.ECLAIR_MR1) {
			webView.getSettings().setPluginState(WebSettings.PluginState.ON);
		}	
			webView.getSettings().setBuiltInZoomControls(this.zoomEnabled);
			webView.getSettings().setSupportZoom(this.zoomEnabled);
			webView.getSettings().setLoadWithOverviewMode(this.zoomEnabled);
			webView.getSettings().setUseWideViewPort(this.zoomEnabled);
            webView.setDownloadListener(new Custompage228580DownloadListener(this));
		
		
		String url = "";
		
		Intent intent = getIntent();
		
		if (intent != null)
			url = intent.getStringExtra("top.free.strategies.android.NAVIGATION_PAGE");
		
		if (url != null && !url.equals("")
				&& AssetPaths.isInsideAssets("file:///android_asset/Custompage228580" + url))
			webView.loadUrl("file:///android_asset/Custompage228580" + url);
			
		else if (savedInstanceState != null) 
		{		    
			webView.restoreState(savedInstanceState);
		} else 
		{
			webView.loadUrl(getString(R.string.Custompage228580_webview_content));
		}
			
		ActivityLifecycleHelper.setupContent(this, (LinearLayout)findViewById(R.id.contentLayout), LayoutMode.NONE);
		AnalyticsHelper.trackScreen(this);
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) 
	{
		super.onSaveInstanceState(outState);
		// Stores the WebView history in the same bundle that onCreate passes to restoreState.
		webView.saveState(outState);
	}

	@Override
	protected Dialog onCreateDialog(int id) {
		Dialog dialog = null;
		switch (id) {
		case 0:
			// Only id 0 builds a dialog here; other ids go to the superclass.
			dialog = DialogFactory.createDialog(this);
			break;
		
		default:
			dialog = super.onCreateDialog(id);
			break;
		}
		return dialog;
	}

	@Override
	protected void onPrepareDialog(int id, Dialog dialog) {
		super.onPrepareDialog(id, dialog);
	}
	
	@Override
	public void onBackPressed() 
	{
		ActivityLifecycleHelper.onBackPressed(this);
		super.onBackPressed();
	}	

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
	    // Consumes back while the WebView has history, so each press steps back one page; only
	    // with no history does the key reach the default handling that ends in onBackPressed.
	    if ((keyCode == KeyEvent.KEYCODE_BACK) && this.webView.canGoBack()) {
	    	this.webView.goBack();
	        return true;
	    }
	    
	    return super.onKeyDown(keyCode, event);
	}
	
	@Override
	public boolean onCreateOptionsMenu(com.actionbarsherlock.view.Menu menu) {
		
		MenuInflater inflater = getSupportMenuInflater();

		
		inflater.inflate(R.menu.webview_options_menu, menu);inflater.inflate(R.menu.default_options_menu, menu);


		
		refreshItem = menu.findItem(R.id.refresh);
		if (showProgressOnMenu) {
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
	public boolean onOptionsItemSelected(MenuItem item) {

		// Refresh reloads the current page and reports the item handled; any other item goes to
		// ActionBarHelper first and reaches the superclass only if the helper returns false.
		switch (item.getItemId()) {			case R.id.refresh:
				if (webView != null) {
					webView.reload();
				}
				break;				

		default:
			return ActionBarHelper.handleOptionsItem(this, item) || super.onOptionsItemSelected(item);
		}

		return true;
	}

	
	
	@Override
	protected void onStart() {
		super.onStart();
		ActivityLifecycleHelper.onStart(this);

		
		ActionBar actionBar = getSupportActionBar();
		ActionBarHelper.setNavigationMode(actionBar, navigationMode);

		
	
	}

	@Override
	protected void onStop() {
		super.onStop();
		ActivityLifecycleHelper.onStop(this);
	

}
}
