/*
 * Parcelable.Creator for SlidingPanel.SavedState: each unparcel builds a new state from the
 * Parcel, and arrays are sized on request.
 */
package top.free.strategies.android;

import android.os.Parcel;
import android.os.Parcelable;

/** Creates SlidingPanel.SavedState from a Parcel. */
class SavedStateCreator implements Parcelable.Creator<SlidingPanel.SavedState> {

	@Override
	public SlidingPanel.SavedState createFromParcel(Parcel parcel) {
		return new SlidingPanel.SavedState(parcel, (byte) 0);
	}

	@Override
	public SlidingPanel.SavedState[] newArray(int size) {
		// Its slots start null.
		return new SlidingPanel.SavedState[size];
	}
}
