package com.netease.xone.activity;

import protocol.XoneService;

/**
 * Sends one version-check request, using a fresh task id, each time it runs.
 */
class MainRequestRunnable implements Runnable {

    final ActivityMain activity;

    MainRequestRunnable(ActivityMain activitymain) {
        super();
        activity = activitymain;
    }

    @Override
    public void run() {
        activity.splashPending = false;
        XoneService.getInstance().checkVersion();
    }
}
