package top.free.strategies.android;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;

/** Builds dialog 0 of the pages. */
public class DialogFactory {

	/** A plain dialog with the app's name and an OK button. */
	public static Dialog createDialog(Activity activity) {
		return new AlertDialog.Builder(activity)
				.setTitle(R.string.app_name)
				.setPositiveButton(android.R.string.ok, null)
				.create();
	}
}
