/*
 * Part of the replacement for the app's own server, a stand-in for a backend that can't be had
 * here. The hook a push replacement can listen on: called when something happens to a user.
 */
package stubs.server;

import com.google.gson.JsonObject;

public interface ServerListener {
    /** Kinds passed to {@link #onUserEvent}. */
    String LETTER = "letter", AT = "at", COMMENT = "comment", PRAISE = "praise", FAN = "fan", LIVE = "live", DYNAMIC = "dynamic";

    /**
     * @param userId the user it happened to
     * @param kind   one of the kinds above
     * @param what   the letter, info, comment, praise, fan (a user), live info or friend dynamic, as
     *               the API sends it
     */
    void onUserEvent(String userId, String kind, JsonObject what);
}
