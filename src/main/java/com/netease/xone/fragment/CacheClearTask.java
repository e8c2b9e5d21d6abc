/*
 * A Runnable that, when run, cancels the ticker notification through the app-wide
 * NotificationHelper; it keeps a reference to its ProfileDataCallback owner.
 */
package com.netease.xone.fragment;

import com.netease.xone.app.XoneApp;
import com.netease.xone.notification.NotificationHelper;

class CacheClearTask implements Runnable
{
    @Override
    public void run()
    {
        NotificationHelper.getInstance(XoneApp.getInstance()).cancelTickerNotification();
    }

    CacheClearTask(ProfileDataCallback owner)
    {
        this.owner = owner;
    }

    final ProfileDataCallback owner;
}
