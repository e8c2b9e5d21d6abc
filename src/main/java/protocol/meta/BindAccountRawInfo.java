/*
 * Holds a bound account's uid, nickname, image and profile URLs, token pair and version. It reads
 * them from a JSONObject and writes them back as a JSON string with the same keys, so toString
 * output can be fed to parseJson again.
 */
package protocol.meta;

import app.util.AppUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class BindAccountRawInfo {
    public String uid;
    public String nickname;
    public String image_url;
    public String token_secret;
    public String profile_url;
    public String token;
    
    public int ver;
    
    public BindAccountRawInfo(JSONObject ob) {
        parseJson(ob);
    }
    
    public void parseJson(JSONObject ob) {
        // A null object skips parsing, so every field keeps its previous value.
        if (ob != null) {
            // optInt gives 0 when the key is missing or not numeric.
            ver = ob.optInt("ver");
            uid = AppUtils.clean(ob.optString("uid"));
            nickname = AppUtils.clean(ob.optString("nickname"));
            image_url = AppUtils.clean(ob.optString("image_url"));
            token_secret = AppUtils.clean(ob.optString("token_secret"));
            profile_url = AppUtils.clean(ob.optString("profile_url"));
            token = AppUtils.clean(ob.optString("token"));
        }
    }
    
    @Override
    public String toString() {
        JSONObject ob = new JSONObject();
        try {
            // org.json drops a key whose value is null, so unset strings are left out of the
            // output.
            ob.put("uid", uid);
            ob.put("nickname", nickname);
            ob.put("image_url", image_url);
            ob.put("token_secret", token_secret);
            ob.put("profile_url", profile_url);
            ob.put("token", token);
            ob.put("ver", ver);
        } catch (JSONException e) {
            // A failed put is only printed; the object built so far is still returned.
            e.printStackTrace();
        }
        return ob.toString();
    }
}
