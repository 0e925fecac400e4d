package top.free.strategies.android;

import android.content.Context;

/** Gives the colours of the app's named themes. */
public class ThemeProvider {

	/** The action bar colour of the theme, from the colour resource "<themeName>_action_bar". */
	public int getActionBarColor(Context context, String themeName) {
		int colorRes = context.getResources().getIdentifier(themeName + "_action_bar", "color",
				context.getPackageName());
		return context.getResources().getColor(colorRes);
	}
}
