/*
 * Holds one content source read from server JSON, either through the JSONObject constructor, which
 * reads each field by its key, or through fromJson, which maps keys onto the public fields by Gson
 * reflection. toString renders most of the fields as brace-wrapped text.
 */
package protocol.meta;

import com.google.gson.Gson;

import java.util.List;

import org.json.JSONObject;

public class Source {
	public int sourceId;
	public int subjectId;
	public String subjectName;
	public String sourceName;
	public String avatar;
	public String headImageUrl;
	public String desc;
	public int subscribeCount;
	public boolean isSubscribed;
	public long clickTime;
	public List<User> editorList;

	/**
	 * A null object leaves every field at its Java default; missing keys give 0, false or an empty
	 * string from the opt getters, and editorList is never filled here.
	 */
	public Source(JSONObject jb) {
		if (jb == null)
			return;
		sourceId = jb.optInt("sourceId");
		subjectId = jb.optInt("subjectId");
		subjectName = jb.optString("subjectName");
		sourceName = jb.optString("sourceName");
		avatar = jb.optString("avatar");
		headImageUrl = jb.optString("headImageUrl");
		desc = jb.optString("desc");
		subscribeCount = jb.optInt("subscribeCount");
		isSubscribed = jb.optBoolean("isSubscribed");
		clickTime = jb.optLong("clickTime");

	}

	/**
	 * Gson matches JSON keys to field names directly, so unlike the constructor it can also fill
	 * editorList from a matching array.
	 */
	public static Source fromJson(String json) {
		Gson gs = new Gson();
		return gs.fromJson(json, Source.class);
	}
	@Override
	public String toString() {
		StringBuilder sb = new StringBuilder();
		sb.append("{");
		sb.append(", subjectId:").append(subjectId);
		sb.append(", subjectName:").append(subjectName);
		sb.append(", sourceName:").append(sourceName);
		sb.append(", avatar:").append(avatar);
		sb.append(", headImageUrl:").append(headImageUrl);
		sb.append(", desc:").append(desc);
		sb.append(", subscribeCount:").append(subscribeCount);
		sb.append(", isSubscribed:").append(isSubscribed);
		sb.append(", clickTime:").append(clickTime);
		sb.append("}");
		return sb.toString();
	}
}
