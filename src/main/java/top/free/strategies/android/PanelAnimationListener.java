/*
 * Implements Animation.AnimationListener with empty start, repeat and end callbacks, so they
 * change nothing; the SlidingPanel given to the constructor is only stored.
 */
package top.free.strategies.android;

import android.view.animation.Animation;

/** Listens to a SlidingPanel's animation. */
class PanelAnimationListener implements Animation.AnimationListener {
	private final SlidingPanel panel;

	PanelAnimationListener(SlidingPanel panel) {
		this.panel = panel;
	}

	@Override
	public void onAnimationStart(Animation animation) {
	}

	@Override
	public void onAnimationRepeat(Animation animation) {
	}

	@Override
	public void onAnimationEnd(Animation animation) {
	}
}
