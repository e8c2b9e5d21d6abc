/*
 * Wraps an account binding's type and time difference together with a BindAccountRawInfo that
 * travels as a JSON string under "rawInfo". getJSONObject and parseJson mirror each other over
 * these three keys.
 */
package protocol.meta;

import app.util.AppUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class BindingAccountVO {
    public int type;
    public long timeDiff;
    
    public String rawInfo;
    
    public BindAccountRawInfo wbInfo;
    
    public JSONObject getJSONObject() {
        JSONObject obj = new JSONObject();
        try {
            obj.put("type", type);
            obj.put("timeDiff", timeDiff);
            // The nested info is stored as text, not as a JSON object, which is why parseJson
            // parses it a second time.
            obj.put("rawInfo", wbInfo.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return obj;
    }
    
    public void parseJson(JSONObject object) {
        if (object != null) {
            type = object.optInt("type");
            timeDiff = object.optLong("timeDiff");
            String info = AppUtils.clean(object.optString("rawInfo"));
            if (info != null) {
                try {
                    JSONObject ob = new JSONObject(info);
                    wbInfo = new BindAccountRawInfo(ob);
                } catch (JSONException e) {
                    // Malformed rawInfo text is only printed, and wbInfo keeps its prior value.
                    e.printStackTrace();
                }
            }
        }
    }
    
    @Override
    public String toString() {
        return getJSONObject().toString();
    }
}
