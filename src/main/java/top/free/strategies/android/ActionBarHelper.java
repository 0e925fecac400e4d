/*
 * Sets up the action bar for every page: background colour, the Up button, a scrolling custom
 * title and, in list mode, a drop-down navigation list. The list's positions come from two pairs
 * of parallel arrays: the 59 page classes with their titles, then the 16 store links with their
 * titles. Pages call the static helpers from their own code. getNavigationMode reads the mode from
 * resources and setupNavigation fills the list only when that mode is list navigation. Up and
 * every list choice lead through startActivity or a store link's open, and the list always snaps
 * back to the root entry at position 0.
 */
package top.free.strategies.android;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.actionbarsherlock.app.ActionBar;
import com.actionbarsherlock.view.MenuItem;

/**
 * Shared action bar set-up for the pages: colour, Up, the scrolling title, and the root page's
 * list navigation over all pages and store links.
 */
public class ActionBarHelper {

	/** The root page, then the other pages, in the order of the navigation list. */
	private static final Class<?>[] PAGES = {
		Custompage230434.class,
		Custompage228577.class,
		Custompage228578.class,
		Custompage228579.class,
		Custompage228580.class,
		Custompage228581.class,
		Custompage228582.class,
		Custompage228583.class,
		Custompage228584.class,
		Custompage228585.class,
		Custompage228586.class,
		Custompage228587.class,
		Custompage228588.class,
		Custompage228589.class,
		Custompage228590.class,
		Custompage228591.class,
		Custompage228592.class,
		Custompage228593.class,
		Custompage228594.class,
		Custompage228595.class,
		Custompage228596.class,
		Custompage228597.class,
		Custompage228598.class,
		Custompage228599.class,
		Custompage228600.class,
		Custompage228601.class,
		Custompage228602.class,
		Custompage228603.class,
		Custompage228604.class,
		Custompage228605.class,
		Custompage228606.class,
		Custompage228797.class,
		Custompage228800.class,
		Custompage228804.class,
		Custompage228807.class,
		Custompage228808.class,
		Custompage228809.class,
		Custompage228810.class,
		Custompage228811.class,
		Custompage228812.class,
		Custompage228813.class,
		Custompage228814.class,
		Custompage228815.class,
		Custompage228819.class,
		Custompage228820.class,
		Custompage228821.class,
		Custompage228822.class,
		Custompage228824.class,
		Custompage228826.class,
		Custompage228828.class,
		Custompage228829.class,
		Custompage228830.class,
		Custompage228832.class,
		Custompage228833.class,
		Custompage228834.class,
		Custompage230426.class,
		Custompage230431.class,
		Custompage230432.class,
		Custompage230433.class,
	};

	/**
	 * Must match PAGES entry for entry, because the adapter shows PAGE_TITLES[i] but the listener
	 * opens PAGES[i]. If the lengths differed, every store-link position would shift, since the
	 * listener splits on PAGES.length.
	 */
	private static final int[] PAGE_TITLES = {
		R.string.Custompage230434_activity_title,
		R.string.Custompage228577_activity_title,
		R.string.Custompage228578_activity_title,
		R.string.Custompage228579_activity_title,
		R.string.Custompage228580_activity_title,
		R.string.Custompage228581_activity_title,
		R.string.Custompage228582_activity_title,
		R.string.Custompage228583_activity_title,
		R.string.Custompage228584_activity_title,
		R.string.Custompage228585_activity_title,
		R.string.Custompage228586_activity_title,
		R.string.Custompage228587_activity_title,
		R.string.Custompage228588_activity_title,
		R.string.Custompage228589_activity_title,
		R.string.Custompage228590_activity_title,
		R.string.Custompage228591_activity_title,
		R.string.Custompage228592_activity_title,
		R.string.Custompage228593_activity_title,
		R.string.Custompage228594_activity_title,
		R.string.Custompage228595_activity_title,
		R.string.Custompage228596_activity_title,
		R.string.Custompage228597_activity_title,
		R.string.Custompage228598_activity_title,
		R.string.Custompage228599_activity_title,
		R.string.Custompage228600_activity_title,
		R.string.Custompage228601_activity_title,
		R.string.Custompage228602_activity_title,
		R.string.Custompage228603_activity_title,
		R.string.Custompage228604_activity_title,
		R.string.Custompage228605_activity_title,
		R.string.Custompage228606_activity_title,
		R.string.Custompage228797_activity_title,
		R.string.Custompage228800_activity_title,
		R.string.Custompage228804_activity_title,
		R.string.Custompage228807_activity_title,
		R.string.Custompage228808_activity_title,
		R.string.Custompage228809_activity_title,
		R.string.Custompage228810_activity_title,
		R.string.Custompage228811_activity_title,
		R.string.Custompage228812_activity_title,
		R.string.Custompage228813_activity_title,
		R.string.Custompage228814_activity_title,
		R.string.Custompage228815_activity_title,
		R.string.Custompage228819_activity_title,
		R.string.Custompage228820_activity_title,
		R.string.Custompage228821_activity_title,
		R.string.Custompage228822_activity_title,
		R.string.Custompage228824_activity_title,
		R.string.Custompage228826_activity_title,
		R.string.Custompage228828_activity_title,
		R.string.Custompage228829_activity_title,
		R.string.Custompage228830_activity_title,
		R.string.Custompage228832_activity_title,
		R.string.Custompage228833_activity_title,
		R.string.Custompage228834_activity_title,
		R.string.Custompage230426_activity_title,
		R.string.Custompage230431_activity_title,
		R.string.Custompage230432_activity_title,
		R.string.Custompage230433_activity_title,
	};

	/** A store link of the navigation list: its Market class's runIntent. */
	private interface StoreLink {
		/**
		 * Each STORE_LINKS entry is bound to one Market instance created when the class is
		 * initialised, so the same instance serves every later choice.
		 */
		void open(Context context);
	}

	/** The store links, listed after the pages. */
	private static final StoreLink[] STORE_LINKS = {
		new Market46604()::runIntent,
		new Market46606()::runIntent,
		new Market46608()::runIntent,
		new Market46609()::runIntent,
		new Market46610()::runIntent,
		new Market46611()::runIntent,
		new Market46612()::runIntent,
		new Market46851()::runIntent,
		new Market46852()::runIntent,
		new Market46853()::runIntent,
		new Market46854()::runIntent,
		new Market46855()::runIntent,
		new Market46856()::runIntent,
		new Market46857()::runIntent,
		new Market46858()::runIntent,
		new Market46859()::runIntent,
	};

	/**
	 * Parallel to STORE_LINKS. Title i appears at list position PAGES.length + i and opens
	 * STORE_LINKS[i].
	 */
	private static final int[] STORE_LINK_TITLES = {
		R.string.Market46604_title,
		R.string.Market46606_title,
		R.string.Market46608_title,
		R.string.Market46609_title,
		R.string.Market46610_title,
		R.string.Market46611_title,
		R.string.Market46612_title,
		R.string.Market46851_title,
		R.string.Market46852_title,
		R.string.Market46853_title,
		R.string.Market46854_title,
		R.string.Market46855_title,
		R.string.Market46856_title,
		R.string.Market46857_title,
		R.string.Market46858_title,
		R.string.Market46859_title,
	};

	/**
	 * Up is shown only if showHomeAsUp is set, and the colour is a packed ARGB int used as a flat
	 * background.
	 */
	public static void setupActionBar(ActionBar actionBar, boolean showHomeAsUp, int color) {
		actionBar.setDisplayHomeAsUpEnabled(showHomeAsUp);
		actionBar.setBackgroundDrawable(new ColorDrawable(color));
	}

	/** Shows the title as a ScrollingTextView, so that a long title scrolls. */
	public static void setTitle(ActionBar actionBar, int titleRes) {
		// Inflated with no parent, so the layout's own root params are not applied; setCustomView
		// below supplies the params instead.
		TextView title = (TextView) LayoutInflater.from(actionBar.getThemedContext())
				.inflate(R.layout.actionbar_title, null);
		title.setText(titleRes);
		// Hides the built-in title so that only the custom view shows the text.
		actionBar.setDisplayShowTitleEnabled(false);
		actionBar.setDisplayShowCustomEnabled(true);
		// The title wraps its width, fills the bar's height, and sits at the start edge, centred
		// vertically.
		actionBar.setCustomView(title, new ActionBar.LayoutParams(ActionBar.LayoutParams.WRAP_CONTENT,
				ActionBar.LayoutParams.MATCH_PARENT, Gravity.START | Gravity.CENTER_VERTICAL));
	}

	/** Up brings back the root page; any other item is left to the caller. */
	public static boolean handleOptionsItem(Activity activity, MenuItem item) {
		// Returning false for other items lets the calling activity handle them itself.
		if (item.getItemId() != android.R.id.home) {
			return false;
		}
		Intent intent = new Intent(activity, Custompage230434.class);
		// With CLEAR_TOP, if the root page is already in the task, the activities above it are
		// finished and it comes back, instead of a second copy being stacked.
		intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		activity.startActivity(intent);
		return true;
	}

	/** Applies the mode; -1 leaves the bar as it is. */
	public static void setNavigationMode(ActionBar actionBar, int mode) {
		// A negative mode such as -1 skips the call, so the bar keeps its current mode.
		if (mode >= 0) {
			actionBar.setNavigationMode(mode);
		}
	}

	/** Selects the navigation item; -1 leaves the bar as it is. */
	public static void selectNavigationItem(ActionBar actionBar, int index) {
		// A negative index skips the call and leaves the current selection.
		if (index >= 0) {
			actionBar.setSelectedNavigationItem(index);
		}
	}

	public static int getNavigationMode(Context context) {
		// The mode comes from an integer resource, so it can differ by device configuration. Its
		// value is passed on to setNavigationMode and setupNavigation.
		return context.getResources().getInteger(R.integer.navigation_mode);
	}

	/**
	 * Fills the bar's list navigation: choosing a page starts it, choosing a store link opens it,
	 * and the root entry stays selected while the root page is shown.
	 */
	public static void setupNavigation(final Activity activity, final ActionBar actionBar, int mode) {
		// In any mode other than list, no adapter or listener is attached.
		if (mode != ActionBar.NAVIGATION_MODE_LIST) {
			return;
		}
		ArrayAdapter<String> adapter = new ArrayAdapter<String>(actionBar.getThemedContext(),
				R.layout.sherlock_spinner_item);
		adapter.setDropDownViewResource(R.layout.sherlock_spinner_dropdown_item);
		// Pages are added first and store links after, and this order fixes the position mapping
		// the listener relies on.
		for (int title : PAGE_TITLES) {
			adapter.add(activity.getString(title));
		}
		for (int title : STORE_LINK_TITLES) {
			adapter.add(activity.getString(title));
		}
		// The list takes the title's place, so the built-in title is hidden.
		actionBar.setDisplayShowTitleEnabled(false);
		actionBar.setNavigationMode(ActionBar.NAVIGATION_MODE_LIST);
		actionBar.setListNavigationCallbacks(adapter, new ActionBar.OnNavigationListener() {
			@Override
			public boolean onNavigationItemSelected(int position, long itemId) {
				// Position 0 is the root page, which is already shown, so nothing is opened. This
				// also absorbs the callback fired by the setSelectedNavigationItem(0) calls in
				// this method.
				if (position == 0) {
					return true;
				}
				// Positions 1 to 58 start their page. Positions 59 to 74 are store links.
				if (position < PAGES.length) {
					activity.startActivity(new Intent(activity, PAGES[position]));
				} else {
					// Example: position 59 opens STORE_LINKS[0] and position 74 opens
					// STORE_LINKS[15].
					STORE_LINKS[position - PAGES.length].open(activity);
				}
				// Resets the list to the root entry so the bar shows it again on return. Choosing
				// the same entry again then still fires a new callback.
				actionBar.setSelectedNavigationItem(0);
				return true;
			}
		});
		// The list starts on the root entry, matching the root page.
		actionBar.setSelectedNavigationItem(0);
	}
}
