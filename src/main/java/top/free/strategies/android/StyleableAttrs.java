package top.free.strategies.android;

/** Attribute sets of the app's custom views, for obtainStyledAttributes. */
public class StyleableAttrs {
	/** Index 0: the animation duration. */
	public static final int[] SlidingPanel = { R.attr.animDuration };
}
