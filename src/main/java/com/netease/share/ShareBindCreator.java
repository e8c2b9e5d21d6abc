/*
 * Rebuilds ShareBind objects from a Parcel and allocates ShareBind arrays, with the
 * Parcelable.Creator methods delegating to the named helpers.
 */
package com.netease.share;

import android.os.Parcel;
import android.os.Parcelable;

final class ShareBindCreator implements Parcelable.Creator<ShareBind> {

    public ShareBind createShareBind (Parcel parcel) {
        return new ShareBind(parcel);
    }
    
    public ShareBind[] newShareBindArray(int size) {
        return new ShareBind[size];
    }

    @Override
    public ShareBind createFromParcel(Parcel parcel) {
        return createShareBind(parcel);
    }

    @Override
    public ShareBind[] newArray(int size) {
        return newShareBindArray(size);
    }
}
