/*
 * Recreates LockPatternView.SavedState objects from a Parcel. The raw-typed Creator methods
 * delegate to typed helpers, which call the Parcel constructor or allocate an empty array.
 */
package com.peldator.gesturelock;

import android.os.Parcel;
import android.os.Parcelable;

final class SavedStateCreator implements Parcelable.Creator {
	public Object createFromParcel(Parcel in) {
		return newSavedState(in);
	}

	public Object[] newArray(int size) {
		return newSavedStateArray(size);
	}

	public LockPatternView.SavedState newSavedState(Parcel in) {
		return new LockPatternView.SavedState(in);
	}

	public LockPatternView.SavedState[] newSavedStateArray(int size) {
		return new LockPatternView.SavedState[size];
	}
}
