/*
 * Restarts push delivery using the main activity's application context. MainProtocolCallback posts
 * it five seconds after an account switch when push is enabled.
 */
package com.netease.xone.activity;

import com.netease.log.Logger;
import push.PushManager;

class MainRestartPushRunnable implements Runnable {

    final MainProtocolCallback callback;

    MainRestartPushRunnable(MainProtocolCallback mainprotocolcallback) {
        super();
        callback = mainprotocolcallback;
    }

    @Override
    public void run() {
        Logger.debug(callback.activity.tag, "reStartPush");
        PushManager.getInstance(callback.activity.getApplicationContext()).startPush();
    }
}
