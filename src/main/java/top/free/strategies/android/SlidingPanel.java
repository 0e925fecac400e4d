package top.free.strategies.android;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.LinearLayout;

public class SlidingPanel extends LinearLayout {
	
	private int animDuration = 300;
	private boolean isOpen = false;
	private Animation animation = null;
	
	public SlidingPanel(Context context, AttributeSet attrs) {
		super(context, attrs);
		//parse styled attributes in xml
		TypedArray a = context.obtainStyledAttributes(attrs, StyleableAttrs.SlidingPanel, 0, 0);
		// This reads index 0 of StyleableAttrs.SlidingPanel, and when the attribute is absent the
		// 300 default stays.
		animDuration = a.getInt(0, 300);
		// The TypedArray must not be read after recycle.
		a.recycle();

		animation = AnimationUtils.loadAnimation(context, R.anim.fade);
		
		String message = "SlidingPanel construct isOpen: "+isOpen;
	}
	
	/**
	 * This initializer runs after super() but before the rest of the constructor body.
	 */
	Animation.AnimationListener animationListener = new PanelAnimationListener(this);
}
