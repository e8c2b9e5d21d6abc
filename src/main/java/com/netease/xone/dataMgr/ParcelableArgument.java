package com.netease.xone.dataMgr;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Argument handed to the discuss screen: the kind of post (110 new, 111 comment, 112 forward,
 * 211 draft, 212 help), the source info as JSON in key, and the text in value.
 */
public class ParcelableArgument implements Parcelable {

    public static final Parcelable.Creator CREATOR = new ParcelableArgumentCreator();

    /**
     * The type is fixed at construction, and there is no setter.
     */
    private int type;

    public String key;

    public String value;

    public ParcelableArgument(int type) {
        this.type = type;
    }

    /**
     * Fields are read in the order writeToParcel writes them: type, key, value. Changing one order
     * means changing the other.
     */
    public ParcelableArgument(Parcel in) {
        type = in.readInt();
        key = in.readString();
        value = in.readString();
    }

    public int getType() {
        return type;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // key and value may be null, and writeString keeps null as null.
        dest.writeInt(type);
        dest.writeString(key);
        dest.writeString(value);
    }
}
