/*
 * Holds a user's notification and push preferences as eleven boolean switches plus a timestamp,
 * set through setters and read through is-getters. getJSONObject copies the eleven switches into a
 * new org.json object, keyed by the field names. toString returns that object's text, so both
 * reflect the field values at the moment of the call. The timestamp is kept only as a field and is
 * never written to the JSON.
 */
package protocol.meta;

import com.netease.log.Logger;

import org.json.JSONException;
import org.json.JSONObject;

public class APPSetting {

    private boolean atMe;
    private boolean banPush;
    private boolean friendDynamic;
    private boolean newComment;
    private boolean newFans;
    private boolean newLetter;
    private boolean praise;
    private boolean receiveAllComment;
    private boolean receiveAllMessage;
    private boolean shock;
    private boolean sound;
    /**
     * Primitive long, so it reads 0 until setTimestamp is called.
     */
    private long timestamp;

    /**
     * Builds a new JSONObject on each call. If a put throws JSONException, the stack trace is
     * printed and the object is returned holding only the keys added before the failure.
     */
    public JSONObject getJSONObject() {
        JSONObject json = new JSONObject();
        try {
            json.put("receiveAllMessage", receiveAllMessage);
            json.put("receiveAllComment", receiveAllComment);
            json.put("banPush", banPush);
            // Logs the push-off switch every time the JSON is built, which includes each toString
            // call.
            Logger.log("APPSetting", "pushoff is" + banPush);
            json.put("atMe", atMe);
            json.put("newComment", newComment);
            json.put("newLetter", newLetter);
            json.put("newFans", newFans);
            json.put("friendDynamic", friendDynamic);
            json.put("praise", praise);
            json.put("shock", shock);
            json.put("sound", sound);

        } catch (JSONException e) {
            e.printStackTrace();
        }
        return json;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public boolean isAtMe() {
        return atMe;
    }

    public boolean isFriendDynamic() {
        return friendDynamic;
    }

    public boolean isNewComment() {
        return newComment;
    }

    public boolean isBanPush() {
        return banPush;
    }

    public boolean isNewFans() {
        return newFans;
    }

    public boolean isNewLetter() {
        return newLetter;
    }

    public boolean isPraise() {
        return praise;
    }

    public boolean isReceiveAllComment() {
        return receiveAllComment;
    }

    public boolean isReceiveAllMessage() {
        return receiveAllMessage;
    }

    public boolean isShock() {
        return shock;
    }

    public boolean isSound() {
        return sound;
    }

    public void setAtMe(boolean atMe) {
        this.atMe = atMe;
    }

    public void setFriendDynamic(boolean friendDynamic) {
        this.friendDynamic = friendDynamic;
    }

    public void setNewComment(boolean newComment) {
        this.newComment = newComment;
    }

    public void setBanPush(boolean banPush) {
        this.banPush = banPush;
    }

    public void setNewFans(boolean newFans) {
        this.newFans = newFans;
    }

    public void setNewLetter(boolean newLetter) {
        this.newLetter = newLetter;
    }

    public void setPraise(boolean praise) {
        this.praise = praise;
    }

    public void setReceiveAllComment(boolean receiveAllComment) {
        this.receiveAllComment = receiveAllComment;
    }

    public void setReceiveAllMessage(boolean receiveAllMessage) {
        this.receiveAllMessage = receiveAllMessage;
    }

    public void setShock(boolean shock) {
        this.shock = shock;
    }

    public void setSound(boolean sound) {
        this.sound = sound;
    }

    /**
     * Takes a boxed Long and unboxes it into the primitive field, so passing null throws
     * NullPointerException.
     */
    public void setTimestamp(Long timestamp) {
        this.timestamp = timestamp;
    }

    @Override
    public String toString() {
        // Delegates to getJSONObject, so the text shows the eleven switches but not the timestamp.
        return getJSONObject().toString();
    }

}
