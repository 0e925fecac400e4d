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

/** A class for the Custompage228585 page */
public class Custompage228585 extends SherlockActivity {
    //Provides the action bar theme.
    private static ThemeProvider themeProvider = new ThemeProvider();
    //The current index of the selected item in the action bar
    int actionBarIndex = -1;
    private int pendingState = -1;
    
    /** The enabled state of the page. */
    boolean enabled = true;
    
    /** The webview of the page. */
    WebView webView;
    
    //Menu and indeterminate progress bar status.
    private MenuItem refreshItem;
    /**
     * Checked in onCreateOptionsMenu, so progress requested before the menu exists is shown once
     * the menu is built.
     */
    boolean progressVisible = false;
    
    //Flag that specifies whether geolocation is enabled. 
    boolean geolocationEnabled = false;
    
    //Flag that specifies whether zoom controls are enabled.
    private boolean zoomEnabled = true;
    
    /**
     * Invokes the specified method on the WebView of the page.
     * @param methodName The name of the WebView method to invoke.
     */
    private void invokeWebViewMethod(String methodName) {
    	if (webView != null) {
	    	try {
	    		// Looked up by name at run time so the class still loads on platform levels
	    		// without this method. A missing method, a failed access or an exception thrown
	    		// inside it is swallowed, so the call quietly does nothing.
	    		Method method = WebView.class.getMethod(methodName);
	    		method.invoke(webView);
	    	}
	    	catch (NoSuchMethodException e) {}
	    	catch (IllegalAccessException e) {}
	    	catch (InvocationTargetException e) {}
	    }
    }
    
	/**
	 * Shows the refresh progress. 
	 */
	protected final void showRefreshProgress() {
		// refreshItem stays null until onCreateOptionsMenu has run, so earlier calls do nothing.
		if (refreshItem != null) {
			refreshItem.setActionView(R.layout.actionbar_indeterminate_progress);
		}
	}
	
	/**
	 * Hides the refresh progress.
	 */
	protected final void hideRefreshProgress() {
		if (refreshItem != null) {
			refreshItem.setActionView(null);
		}
	}
    
	/* (non-Javadoc)
	 * @see android.app.Activity#onBackPressed()
	 */
	@Override
	public void onBackPressed() {
        ActivityLifecycleHelper.onBackPressed(this);
        super.onBackPressed();
    }
    
    /* (non-Javadoc)
     * @see android.app.Activity#onCreate(android.os.Bundle)
     */
    @SuppressWarnings("deprecation")
	@Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        
        // Must come before findViewById for the WebView and content layout, which would otherwise
        // return null.
        setContentView(R.layout.custompage228585);

        //Init action bar.
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
        	ActionBarHelper.setupActionBar(
        			actionBar, 
        			true, 
        			themeProvider.getActionBarColor(this, "classic"));
        	ActionBarHelper.setTitle(actionBar, R.string.Custompage228585_activity_title);
        }
        // Creates the sync manager that onResume and onPause fetch with getInstance, and onCreate
        // always runs before those.
        CookieSyncManager.createInstance(this);
        webView = (WebView)findViewById(R.id.webView1);
        
        // Clients are installed before any loadUrl below so the first page load already goes
        // through them.
        webView.setWebChromeClient(new PageChromeClient228585(this, (byte) 0));

        if ( geolocationEnabled )
        	webView.getSettings().setGeolocationEnabled(true);
        webView.setWebViewClient(new PageWebViewClient228585(this, (byte) 0));
		webView.getSettings().setJavaScriptEnabled(true);
		webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
		webView.getSettings().setLightTouchEnabled(true);
		webView.getSettings().setDatabaseEnabled(true);
		// Package "a.b" gives "/data/data/a.b/databases/".
		webView.getSettings().setDatabasePath("/data/data/" + this.getPackageName() + "/databases/");
		webView.getSettings().setDomStorageEnabled(true);
		// SDK_INT above ECLAIR_MR1 means API 8 or later. Earlier levels skip the plugin setting.
		if (Build.VERSION.SDK_INT > Build.VERSION_CODES.ECLAIR_MR1)
			webView.getSettings().setPluginState(WebSettings.PluginState.ON);
		// All four zoom and viewport settings follow the one flag so they switch together.
		webView.getSettings().setBuiltInZoomControls(zoomEnabled);
		webView.getSettings().setSupportZoom(zoomEnabled);
		webView.getSettings().setLoadWithOverviewMode(zoomEnabled);
		webView.getSettings().setUseWideViewPort(zoomEnabled);
        
        //Handle downloadable content.
        webView.setDownloadListener(new PageDownloadListener228585(this));
        
        //If the webview was meant to navigate to the given internal page name,
        //ignore its saved state.
        String internalPageName = "";
        Intent launchIntent = getIntent();
		if (launchIntent != null) {
			// Null when the extra is absent. The check below treats null and empty alike.
			internalPageName = launchIntent.getStringExtra("top.free.strategies.android.NAVIGATION_PAGE");
		}
		
		//If a new page was given to navigate to, load it.
        if ( internalPageName != null && !internalPageName.equals("")
        		&& AssetPaths.isInsideAssets("file:///android_asset/Custompage228585" + internalPageName) ) {
        	String url = "file:///android_asset/Custompage228585" + internalPageName;
        	webView.loadUrl(url);
        }
        //Otherwise, restore the state if any.
        else if (bundle != null) {
			// Saved history is used only when no navigation page was passed, so an explicit page
			// always wins over restored state.
			webView.restoreState(bundle);
		}
		//Or load the initial content of the page.
		else {
			webView.loadUrl(this.getString(R.string.Custompage228585_webview_content));
		}
        
        //Sets up the content layout.
        ActivityLifecycleHelper
        		.setupContent(this, 
        							(LinearLayout)findViewById(R.id.contentLayout), 
        							LayoutMode.NONE);
        		
        AnalyticsHelper.trackScreen(this);
    }
    
	/**
	 * Creates the Dialog with the specified id
	 * @see android.app.Activity#onCreateDialog(int)
	 */
	@Override
	protected Dialog onCreateDialog(int id) {
    	Dialog dialog;
		switch (id) {
		// Only id 0 is built here, and other ids fall through to the framework.
		case 0:
			dialog = DialogFactory.createDialog(this);
			break;
		default:
			dialog = super.onCreateDialog(id);
			break;
		}
		return dialog;
    }
    
    /* (non-Javadoc)
     * @see android.app.Activity#onCreateOptionsMenu(android.view.Menu)
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        MenuInflater inflater = getSupportMenuInflater();
        inflater.inflate(R.menu.webview_options_menu, menu);
        inflater.inflate(R.menu.default_options_menu, menu);
        
        //Get the indeterminate progress bar item.
        refreshItem = menu.findItem(R.id.refresh);
        
        //Show indeterminate progress bar if it is flagged as visible.
        if (progressVisible)
        	showRefreshProgress();
        
        return super.onCreateOptionsMenu(menu);
    }
    
	/**
	 * @see android.app.Activity#onDestroy()
	 */
	@Override
	protected void onDestroy() {
        ActivityLifecycleHelper.onDestroy(this);
        super.onDestroy();
	}
	
	/**
	* Goes back in the webview's history on key down or default back action.
	* @see android.app.Activity#onKeyDown(int, android.view.KeyEvent)
	*/
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean result;
		// Back walks the WebView history first. Only when there is no earlier page does the
		// default handling run.
		if ((keyCode == KeyEvent.KEYCODE_BACK) && webView.canGoBack()) {
			webView.goBack();
			result = true;
		}
		else {
			result = super.onKeyDown(keyCode, event);
		}
		return result;
	}
	
	/* (non-Javadoc)
	 * @see android.app.Activity#onOptionsItemSelected(android.view.MenuItem)
	 */
	@Override
	public boolean onOptionsItemSelected(MenuItem menuItem) {
	    boolean result = true;
	    switch (menuItem.getItemId()) {
	        
	        case R.id.refresh: {
		    	if (webView != null)
		    		webView.reload();
		    	break;
		    }
	    	
			default: {
				if (!ActionBarHelper.handleOptionsItem(this, menuItem) &&
		        	!super.onOptionsItemSelected(menuItem)) {
					// False only when neither the action bar helper nor the superclass handled the
					// item.
					result = false;
		    	}
			}
		}
	    return result;
	}
	
	/* (non-Javadoc)
	 * @see android.app.Activity#onPause()
	 */
	@Override
	protected void onPause() {
        // The helper hears of the pause before the framework does, and the WebView and cookie sync
        // stop after it. onResume runs the same steps in reverse order.
        ActivityLifecycleHelper.onPause(this);
        super.onPause();
    	invokeWebViewMethod("onPause");
        CookieSyncManager.getInstance().stopSync();
	}
	
	/* (non-Javadoc)
	 * @see android.app.Activity#onPrepareDialog(int, android.app.Dialog)
	 */
	@Override
	protected void onPrepareDialog(int id, Dialog dialog) {
		switch (id) {
		default: {
			super.onPrepareDialog(id, dialog);
		}
		}
    }
	
	/* (non-Javadoc)
	 * @see android.app.Activity#onResume()
	 */
	@Override
	protected void onResume() {
        super.onResume();
    	invokeWebViewMethod("onResume");
        CookieSyncManager.getInstance().startSync();
    	ActivityLifecycleHelper.onResume(this);
	}
	
	/* (non-Javadoc)
	 * @see android.app.Activity#onSaveInstanceState(android.os.Bundle)
	 */
	@Override
	protected void onSaveInstanceState(Bundle bundle) {
		super.onSaveInstanceState(bundle);
		// Writes WebView history into the bundle that onCreate later hands to restoreState.
		webView.saveState(bundle);
	}
	
	/* (non-Javadoc)
	 * @see android.app.Activity#onStart()
	 */
	@Override
	protected void onStart() {
	    super.onStart();
	    ActivityLifecycleHelper.onStart(this);
	    ActionBarHelper.selectNavigationItem(getSupportActionBar(), actionBarIndex);
	}
	    
	/* (non-Javadoc)
	 * @see android.app.Activity#onStop()
	 */
	@Override
	protected void onStop() {
	    super.onStop();
	    ActivityLifecycleHelper.onStop(this);
    }
}
