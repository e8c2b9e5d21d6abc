/*
 * Parses one recommended app from a JSON object string when it is constructed, then exposes its
 * six string fields through getters and never changes them.
 */
package protocol.meta;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A recommended app, built from one element of the recommended-apps JSON array.
 */
public class RecommAppInfo {
	private String displayName;
	private String description;
	private String downloadUrl;
	private String schema;
	private String hIconUrl;
	private String lIconUrl;

	/**
	 * Malformed JSON or a non-object makes the JSONObject constructor throw JSONException. A
	 * missing key does not throw, because optString returns an empty string for it. For example,
	 * {"displayName":"A"} leaves the other five fields empty.
	 */
	public RecommAppInfo(String json) throws JSONException {
		JSONObject obj = new JSONObject(json);
		displayName = obj.optString("displayName");
		description = obj.optString("description");
		downloadUrl = obj.optString("downloadUrl");
		schema = obj.optString("schema");
		hIconUrl = obj.optString("hIconUrl");
		lIconUrl = obj.optString("lIconUrl");
	}

	public String getDisplayName() {
		return displayName;
	}

	public String getDescription() {
		return description;
	}

	public String getDownloadUrl() {
		return downloadUrl;
	}

	public String getSchema() {
		return schema;
	}

	public String gethIconUrl() {
		return hIconUrl;
	}

	public String getlIconUrl() {
		return lIconUrl;
	}
}
