package top.free.strategies.android;

import android.os.Parcel;
import android.os.Parcelable;
import android.view.View;

class SlidingPanel$SavedState extends View.BaseSavedState {
    public static final Parcelable.Creator CREATOR = new SavedStateCreator();
    int openState;
    
    private SlidingPanel$SavedState(Parcel parcel) {
        super(parcel);
        openState = parcel.readInt();
    }

    // Accessor constructor used by the creator
    SlidingPanel$SavedState(Parcel parcel, byte unused)
    {
        this(parcel);
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags)
    {
        super.writeToParcel(parcel, flags);
        // This must be written after the superclass state, matching the read order in the Parcel
        // constructor, or openState reads the wrong int.
        parcel.writeInt(openState);
    }
}
