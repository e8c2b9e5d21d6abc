/*
 * Creator for ParcelableArgument: the raw Parcelable.Creator methods forward to typed helpers that
 * call the Parcel constructor or allocate an array of nulls of the given size.
 */
package com.netease.xone.dataMgr;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Creates {@link ParcelableArgument} instances from a {@link Parcel}.
 */
final class ParcelableArgumentCreator 
		implements Parcelable.Creator {

    public ParcelableArgument createArgument(Parcel in) {
		return new ParcelableArgument(in);
	}

	public ParcelableArgument[] createArray(int size) {
		return new ParcelableArgument[size];
	}

	@Override
	public Object createFromParcel(Parcel source) {
		return createArgument(source);
	}

	@Override
	public Object[] newArray(int size) {
		return createArray(size);
	}
}
