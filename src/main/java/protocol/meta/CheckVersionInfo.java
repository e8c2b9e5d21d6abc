/*
 * Reads a version string, update address and description from a JSONObject at construction; a null
 * object leaves all three null.
 */
package protocol.meta;

import app.util.AppUtils;

import org.json.JSONObject;

public class CheckVersionInfo {
	public String version;
	public String updateAddress;
	public String description;
	
	public CheckVersionInfo(JSONObject ob) {
		parseJson(ob);
	}
	
	public void parseJson(JSONObject ob) {
		if(ob != null) {
			version = AppUtils.clean(ob.optString("version"));
			updateAddress = AppUtils.clean(ob.optString("updateAddress"));
			description = AppUtils.clean(ob.optString("description"));
		}
	}
}
