/*
 * Adds activity behaviour to the movie player control's callbacks. An error shows a toast and
 * closes the screen, finished playback closes it when finishOnCompletion is set, and a prepared
 * player hides the close button. Each override calls the base method before acting.
 */
package com.netease.xone.activity;

import android.content.Context;
import android.media.MediaPlayer;
import android.view.View;
import android.widget.Toast;

import app.util.AppUtils;
import app.util.MethodTrace;
import com.netease.log.Logger;
import com.netease.xone.R;
import com.netease.xone.app.XoneApp;
import db.appinfo.UserDao;
import protocol.XoneService;

class MovieViewPlayerListener extends MovieViewControl {

    final ActivityMovieView activity;

    MovieViewPlayerListener(ActivityMovieView activitymovieview, View view, Context context, String s) {
        super(view, context, s);
        activity = activitymovieview;
    }

    @Override
    public boolean onError(MediaPlayer mediaplayer, int i, int j) {
        Logger.debug(activity.TAG, MethodTrace.getCurrentMethodName());
        super.onError(mediaplayer, i, j);
        // Live and recorded playback differ only in the toast text and the feedback report. The
        // report is sent only for recorded video that has stasticVideo set.
        if (activity.isLive) {
            Toast.makeText(XoneApp.getInstance(), R.string.info_live_toast_error, 0).show();
            activity.finish();
        } else {
            Toast.makeText(XoneApp.getInstance(), R.string.video_play_error, 0).show();
            activity.finish();
            // Reports the failed video together with its info id and source
            if (activity.stasticVideo != null) {
                // The current account is passed both as the second argument and again later in the
                // call. The title holds the app version, and the body holds the info id and name.
                String s = "AndroidPhone" + AppUtils.getVersionName(XoneApp.getInstance()) + "\u89c6\u9891\u9519\u8bef";
                String s1 = UserDao.getInstance().getCurrentAccount();
                String s2 = "\n\n \u8d44\u8bafID:" + activity.stasticVideo.infoId + "\n \u8d44\u8baf\u6e90:"
                        + activity.stasticVideo.infoName;
                XoneService.getInstance().submitFeedback(2, s1, s, s2, null, s1,
                        XoneApp.getInstance());
            }
        }
        // Returning true tells MediaPlayer that the error was handled, so its completion listener
        // is not called as well.
        return true;
    }

    @Override
    public void onPlaybackFinished() {
        Logger.debug(activity.TAG, MethodTrace.getCurrentMethodName());
        super.onPlaybackFinished();
        if (activity.finishOnCompletion) {
            activity.finish();
        }
    }

    @Override
    public void onPrepared(MediaPlayer mediaplayer) {
        super.onPrepared(mediaplayer);
        if (activity.closeButton != null) {
            // 8 is View.GONE, so the close button disappears once the player is ready.
            activity.closeButton.setVisibility(8);
        }
    }
}
