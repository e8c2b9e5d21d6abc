/*
 * Username and nickname pair sent in the user check request; toJsonObject writes both fields into
 * a JSON object, and toString returns that object's JSON text.
 */
package protocol.request;

import org.json.JSONException;
import org.json.JSONObject;

public class UsernameItem {
	public String username;
	public String nickname;

	public JSONObject toJsonObject() {
        JSONObject object = new JSONObject();
        
        try {
        	object.put("nickname", nickname);
        	object.put("username", username);
        } catch (JSONException exp) {
            exp.printStackTrace();
        }

        return object;
	}
	
	@Override
	public String toString() {
		return this.toJsonObject().toString();
	}
}
