/*
 * Filter settings (gender, province, city, user attribute, game flag and subject ids) passed
 * between Android components as a Parcelable. The parcel constructor must read the fields in
 * exactly the order writeToParcel writes them.
 */
package protocol.meta;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

public class FilterInfo implements Parcelable {

    /**
     * Starts at -1 until set; userAttr below starts the same way.
     */
    public int gender = -1;
    public String province;
    public String city;

    public int userAttr = -1;

    public boolean gameFilter;
    public List<String> subjectIdList;

    public static final Parcelable.Creator<FilterInfo> CREATOR = new Creator<FilterInfo>() {
        public FilterInfo createFromParcel(Parcel source) {
            return new FilterInfo(source);
        }

        public FilterInfo[] newArray(int size) {
            return new FilterInfo[size];
        }
    };

    public FilterInfo() {
        subjectIdList = new ArrayList<String>();
    }

    FilterInfo(Parcel in) {
        gender = in.readInt();
        province = in.readString();
        city = in.readString();
        userAttr = in.readInt();

        // readValue returns the Boolean that writeValue stored, and the cast unboxes it into the
        // primitive field.
        gameFilter = (Boolean) in.readValue(boolean.class.getClassLoader());
        subjectIdList = new ArrayList<String>();
        // The list is created first because readList fills an existing list rather than returning
        // one.
        in.readList(subjectIdList, List.class.getClassLoader());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(gender);
        dest.writeString(province);
        dest.writeString(city);
        dest.writeInt(userAttr);

        dest.writeValue(gameFilter);
        dest.writeList(subjectIdList);
    }

}
