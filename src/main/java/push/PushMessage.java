/*
 * Holder for one push message. parse builds it from a JSON payload, and toString turns it back
 * into JSON for the store; parsed messages get source SOURCE_PUSH.
 */
package push;

import android.text.TextUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class PushMessage {

    public static int SOURCE_PUSH = 1;
    public static int SOURCE_LOCAL = 2;
    public static int SOURCE_SYNC = 3;

    public int source;
    public String messageId;
    public int type;
    public String message;
    public String infoId;
    public String infoTitle;
    public long time;

    public static PushMessage parse(String message) {
        if (TextUtils.isEmpty(message))
            return null;

        PushMessage msg = new PushMessage();
        try {
            JSONObject jb = new JSONObject(message);
            msg.source = SOURCE_PUSH;
            // Missing keys give "" from optString and 0 from optInt or optLong rather than
            // throwing; only text that is not valid JSON reaches the catch.
            msg.messageId = jb.optString("msgId");
            msg.message = jb.optString("msg");
            msg.infoId = jb.optString("infoId");
            msg.infoTitle = jb.optString("infoTitle");
            msg.type = jb.optInt("type");
            msg.time = jb.optLong("uTime");
            // A missing or non-positive uTime falls back to the current time in milliseconds.
            if (msg.time <= 0)
                msg.time = System.currentTimeMillis();

        } catch (Exception ex) {
            ex.printStackTrace();
            return null;
        }
        return msg;
    }

    @Override
    public String toString() {
        JSONObject jb = new JSONObject();

        try {
            jb.put("msgId", this.messageId);
            jb.put("msg", this.message);
            jb.put("infoId", this.infoId);
            jb.put("infoTitle", this.infoTitle);
            jb.put("type", this.type);
            jb.put("uTime", this.time);
            // Adds "feature":"message", a key that parse does not read.
            jb.put("feature", "message");
        } catch (JSONException ex) {
            ex.printStackTrace();
        }
        return jb.toString();
    }
}
