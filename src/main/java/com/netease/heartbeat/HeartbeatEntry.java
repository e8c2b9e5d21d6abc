package com.netease.heartbeat;

import android.app.PendingIntent;

/**
 * The provider supplies the next interval, and pendingIntent is the alarm that cancel() must
 * match.
 */
class HeartbeatEntry {
    /**
     * The heartbeat's interval provider.
     */
    public IntervalProvider provider;

    /**
     * The heartbeat's alarm pending intent.
     */
    public PendingIntent pendingIntent;
}
