/*
 * A LinearLayout that reads its animDuration from XML attributes and loads a fade animation when
 * constructed. It holds an open flag and a listener bound to itself. SavedState stores the open
 * state in a Parcel as an int after the base view state.
 */
package top.free.strategies.android;

import android.content.Context;
import android.content.res.TypedArray;
import android.os.Parcel;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.view.View;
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
		TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.SlidingPanel, 0, 0);
		// When the attribute is absent the 300 default stays.
		animDuration = a.getInt(R.styleable.SlidingPanel_animDuration, 300);
		// The TypedArray must be recycled once read, because it is a shared resource.
		a.recycle();

		animation = AnimationUtils.loadAnimation(context, R.anim.fade);
	}
	
	/**
	 * This field initializer runs before the constructor body, so the listener already has a
	 * reference to this panel.
	 */
	Animation.AnimationListener animationListener = new PanelAnimationListener(this);

	static class SavedState extends View.BaseSavedState {
		public static final Parcelable.Creator CREATOR = new SavedStateCreator();
		int openState;

		private SavedState(Parcel parcel) {
			super(parcel);
			// The read order must match writeToParcel: first the base state, then openState.
			openState = parcel.readInt();
		}

		// Accessor constructor used by the creator
		SavedState(Parcel parcel, byte unused)
		{
			this(parcel);
		}

		@Override
		public void writeToParcel(Parcel parcel, int flags)
		{
			// The base state is written before openState, mirroring the constructor that reads it
			// back.
			super.writeToParcel(parcel, flags);
			parcel.writeInt(openState);
		}
	}
}
