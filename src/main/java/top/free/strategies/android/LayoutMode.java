package top.free.strategies.android;

/** What ActivityLifecycleHelper.setupContent places in a page's content layout. */
public enum LayoutMode {
	/** Nothing. */
	NONE
}
