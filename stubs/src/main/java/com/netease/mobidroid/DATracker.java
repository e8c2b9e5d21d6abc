/*
 * Stand-in for the NetEase analytics SDK (com.netease.mobidroid.DATracker), which is not served.
 * It keeps the events it is given in memory and sends nothing. Only the members the app calls.
 */
package com.netease.mobidroid;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

public class DATracker {

    private static final DATracker instance = new DATracker();

    /** Each kept event as {event, value, params...}, until the next upload. */
    private final List<String[]> events = new ArrayList<String[]>();

    public static void enableTracker(Context context, String appKey, String version, String channel) {
    }

    public static DATracker getInstance() {
        return instance;
    }

    public void resume() {
    }

    public void close() {
    }

    /** Sends nothing: the kept events are dropped, as a finished upload would drop them. */
    public synchronized void upload() {
        events.clear();
    }

    public synchronized void trackEvent(String event, int value, String... params) {
        String[] e = new String[params.length + 2];
        e[0] = event;
        e[1] = String.valueOf(value);
        System.arraycopy(params, 0, e, 2, params.length);
        events.add(e);
    }

    public void trackSearch(String keyword, String category, String user) {
        trackEvent("search", 0, keyword, category, user);
    }
}
