/*
 * Runs ActivityMovieViewAd steps on the handler's thread according to the message code. Code 1
 * starts the activity's timeoutRunnable on a new thread, 2 starts playback and 3 shows the play
 * error. Any other code goes through normal Handler dispatch.
 */
package com.netease.xone.activity;

import android.os.Handler;
import android.os.Message;

/* package */ class MovieViewAdHandler extends Handler {
    final ActivityMovieViewAd activity;

    /* package */ MovieViewAdHandler(ActivityMovieViewAd activtity) {
        this.activity = activtity;
    }

	@Override
	public void dispatchMessage(Message msg) {
        switch (msg.what) {
            case 1:
                new Thread(activity.timeoutRunnable).start();
                break;
            case 2:
                activity.playMedia();
                break;
            case 3:
                activity.showPlayError();
                break;
            default:
                super.dispatchMessage(msg);
                break;
        }
	}
}
