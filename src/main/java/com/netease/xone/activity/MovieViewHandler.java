/*
 * Turns URL-check results into actions on the handler's thread: 1 starts the activity's
 * hideRunnable on a new thread, 2 prepares playback and 3 shows the play error. Other messages
 * fall back to normal Handler dispatch.
 */
package com.netease.xone.activity;

import android.os.Handler;
import android.os.Message;

class MovieViewHandler extends Handler {

    final ActivityMovieView activity;

    MovieViewHandler(ActivityMovieView activitymovieview) {
        super();
        activity = activitymovieview;
    }

    @Override
    public void dispatchMessage(Message message) {
        switch (message.what) {
            case 1:
                (new Thread(activity.hideRunnable)).start();
                return;
            case 2:
                activity.prepareAndPlay();
                return;
            case 3:
                activity.showPlayError();
                return;
            default:
                super.dispatchMessage(message);
                break;
        }
    }
}
