/*
 * A TextView that always reports itself focused. Focus-loss events for both the view and the
 * window are never passed to the base class, so it behaves as if it were permanently focused.
 */
package top.free.strategies.android;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.widget.TextView;

public class ScrollingTextView extends TextView {
	public ScrollingTextView(Context context, AttributeSet attrs,
			int defStyle) {
		super(context, attrs, defStyle);
	}

	public ScrollingTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	// Always report focus so the marquee keeps scrolling
	@Override
	public boolean isFocused() {
		return true;
	}

	@Override
	protected void onFocusChanged(boolean focused, int direction,
			Rect previouslyFocusedRect) {
		// A false focused value is dropped here, so the base class never handles a loss of focus.
		if (focused)
			super.onFocusChanged(focused, direction, previouslyFocusedRect);
	}
	
	@Override
	public void onWindowFocusChanged(boolean focused) {
		// Window focus loss is likewise ignored; only gains reach TextView.
		if (focused)
			super.onWindowFocusChanged(focused);
	}

}
