/*
 * Playback callbacks for ActivityMovieViewAd, built on IjkMovieViewControl; each override calls
 * the base method before acting on the activity. The end of playback closes the screen when
 * finishOnCompletion is set. A player error shows a toast and closes the screen, and for non-live
 * video it also submits a feedback report. Once the player is prepared, the close button is
 * hidden.
 */
package com.netease.xone.activity;

import android.content.Context;
import android.view.View;
import android.widget.Toast;

import app.util.AppUtils;
import app.util.MethodTrace;
import com.netease.log.Logger;
import com.netease.xone.R;
import com.netease.xone.app.XoneApp;
import db.appinfo.UserDao;
import protocol.XoneService;
import tv.danmaku.ijk.media.player.AbstractMediaPlayer;

/* package */ class MovieViewAdListener extends IjkMovieViewControl {
    final ActivityMovieViewAd activity;

    /* package */ MovieViewAdListener(ActivityMovieViewAd activtity, View controller, Context context, String uuid) {
        super(controller, context, uuid);
        this.activity = activtity;
    }

	@Override
	public void onPlaybackFinished() {
		Logger.d(activity.TAG, MethodTrace.getCurrentMethodName());
		super.onPlaybackFinished();
		if (activity.finishOnCompletion) {
			activity.finish();
		}
	}

	@Override
	public boolean onError(AbstractMediaPlayer mp, int what, int extra) {
		Logger.d(activity.TAG, MethodTrace.getCurrentMethodName());
		super.onError(mp, what, extra);

		if (activity.isLive) {
			Toast.makeText(XoneApp.getInstance(), R.string.info_live_toast_error, Toast.LENGTH_SHORT).show();
			activity.finish();
		} else {
			Toast.makeText(XoneApp.getInstance(), R.string.video_play_error, Toast.LENGTH_SHORT).show();
			activity.finish();
			if (activity.videoInfo != null) {
				// The report title carries the app version name, and the current account is passed
				// as both the tag and a later argument; the body lists the video's info id and
				// source name.
				String title = "AndroidPhone" + AppUtils.getVersionName(XoneApp.getInstance()) + "视频错误";
				String tag = UserDao.getInstance().getCurrentAccount();
				StringBuilder content = new StringBuilder();
				content.append("\n\n");
				content.append(" 资讯ID:");
				content.append(activity.videoInfo.infoId);
				content.append("\n");
				content.append(" 资讯源:");
				content.append(activity.videoInfo.infoName);
				XoneService.getInstance().submitFeedback(2, tag, title, content.toString(),
						null, tag, XoneApp.getInstance());
			}
		}

        // Returning true marks the error as handled.
        return true;
    }

	@Override
	public void onPrepared(AbstractMediaPlayer mp) {
		super.onPrepared(mp);
        if (activity.closeButton != null) {
            activity.closeButton.setVisibility(View.GONE);
        }
	}
}
