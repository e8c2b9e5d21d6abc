/*
 * Holds a subject with its list of sources, built from server JSON or passed between Android
 * components as a Parcelable. The JSONObject constructor reads the scalar keys and turns each
 * element of the sourceList array into a Source, while fromJson maps keys through Gson instead.
 * writeToParcel and the private Parcel constructor must stay in step: the parcel is an untagged
 * sequence, so both sides must handle the same fields in the same order.
 */
package protocol.meta;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class Subject implements Parcelable {

	public boolean				isSubscribed;
	public int					subjectId;
	public String				subjectName;
	public String				avatar;
	public String				headImageUrl;
	public String				subjectDesc;
	public int					subscribeCount;
	public int					mySubCount;
	public String				bannerUrl;
	public List<Source>			sourceList;
	public long					clickTime;

	/**
	 * Android uses CREATOR to rebuild instances from a parcel; newArray returns an array of the
	 * requested size filled with nulls.
	 */
	public final static Parcelable.Creator<Subject>	CREATOR	= new Parcelable.Creator<Subject>() {

																@Override
																public Subject createFromParcel(Parcel source) {
																	return new Subject(source);
																}

																@Override
																public Subject[] newArray(int size) {
																	return new Subject[size];
																}

															};

	/**
	 * Reads in exactly the order that writeToParcel writes. isSubscribed, sourceList and clickTime
	 * are not in the parcel, so they stay false, null and 0.
	 */
	private Subject(Parcel source) {
		subjectId = source.readInt();
		subjectName = source.readString();
		avatar = source.readString();
		headImageUrl = source.readString();
		subjectDesc = source.readString();
		subscribeCount = source.readInt();
		mySubCount = source.readInt();
		bannerUrl = source.readString();
	}

	public Subject(JSONObject jb) {
		if (jb == null)
			return;

		isSubscribed = jb.optBoolean("isSubscribed");
		subjectId = jb.optInt("subjectId");
		subjectName = jb.optString("subjectName");
		avatar = jb.optString("avatar");
		headImageUrl = jb.optString("headImageUrl");
		subjectDesc = jb.optString("subjectDesc");
		subscribeCount = jb.optInt("subscribeCount");
		mySubCount = jb.optInt("mySubCount");
		bannerUrl = jb.optString("bannerUrl");
		clickTime = jb.optLong("clickTime");
		// The list is always created, so it is empty rather than null when the key is missing. A
		// null array element still adds a Source, with default fields, because that constructor
		// returns early on null.
		sourceList = new ArrayList<Source>();
		JSONArray array = jb.optJSONArray("sourceList");
		if (array != null) {
			for (int i = 0; i < array.length(); i++) {
				JSONObject sub = array.optJSONObject(i);
				Source source = new Source(sub);
				sourceList.add(source);
			}
		}
	}

	public static Subject fromJson(String json) {
		Gson gs = new Gson();
		return gs.fromJson(json, Subject.class);
	}

	/**
	 * No file descriptors are written, so no content flags are reported.
	 */
	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public String toString() {
		StringBuilder sb = new StringBuilder();
		sb.append("{");
		sb.append("subjectId:").append(subjectId);
		sb.append(", subjectName:").append(subjectName);
		sb.append(", avatar:").append(avatar);
		sb.append(", headImageUrl:").append(headImageUrl);
		sb.append(", avatar:").append(avatar);
		sb.append(", subjectDesc:").append(subjectDesc);
		sb.append(", subscribeCount:").append(subscribeCount);
		sb.append(", mySubCount:").append(mySubCount);
		sb.append(", bannerUrl:").append(bannerUrl);
		sb.append(", sourceList:").append(sourceList);
		sb.append(", clickTime:").append(clickTime);
		sb.append("}");
		return sb.toString();
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeInt(subjectId);
		dest.writeString(subjectName);
		dest.writeString(avatar);
		dest.writeString(headImageUrl);
		dest.writeString(subjectDesc);
		dest.writeInt(subscribeCount);
		dest.writeInt(mySubCount);
		dest.writeString(bannerUrl);
	}

}
