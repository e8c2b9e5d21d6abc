/*
 * Plays one video inside a given layout with the platform VideoView and MediaController, using a
 * JSON description parsed into StasticVedio. The constructor registers this object for completion,
 * error and prepared callbacks and starts playback immediately. The host brackets its own
 * lifecycle with pause and resume. Completion or error leads to release, which stops playback and
 * nulls every field, so a new instance is needed to play again. Pause, resume and the prepared
 * callback each log a tracking event with the user id, the item id and name, and the video's
 * resource id and URL.
 */
package com.netease.xone.activity;

import android.content.Context;
import android.media.MediaPlayer;
import android.net.Uri;
import android.view.View;
import android.widget.MediaController;
import android.widget.VideoView;

import app.util.AppUtils;
import com.google.gson.Gson;
import com.netease.log.Logger;
import com.netease.mobidroid.DATracker;
import com.netease.xone.R;
import com.netease.xone.common.TrackingEvents;
import db.appinfo.UserDao;

import protocol.meta.StasticVedio;

public class MovieViewControl implements MediaPlayer.OnCompletionListener,
        MediaPlayer.OnErrorListener, MediaPlayer.OnPreparedListener {
    private static final int MINUTE_MILLIS = 60 * 1000;
    private static final int TWO_MINUTES_MILLIS = MINUTE_MILLIS * 2;
    private static final int FIVE_MINUTES_MILLIS = MINUTE_MILLIS * 5;
    private static final String MUSIC_COMMAND_ACTION = "com.android.music.musicservicecommand";
    private static final String COMMAND_EXTRA = "command";
    private static final String COMMAND_PAUSE = "pause";
    private static final String LOG_TAG = "MovieViewControl";
    /**
     * Millisecond position stored by pause; -1 means nothing is waiting for resume to restore.
     */
    private int savedPosition = -1;
    private VideoView videoView;
    private View progressIndicator;
    private Uri mediaUri;
    private MediaController mediaController;
    /**
     * Whether the video was playing when pause ran; resume restarts it only in that case.
     */
    private boolean wasPlaying = false;
    private StasticVedio stasticVedio;

    /**
     * 初始化
     * 
     * @param rootView 根视图
     * @param context 调用的上下文
     * @param vedio 视频内容
     */
    public MovieViewControl(View rootView, Context context, String vedio) {
        // The parsed object must hold a video with a media URL; a non-null live field only makes
        // the tip view visible.
        stasticVedio = new Gson().fromJson(vedio, StasticVedio.class);

        videoView = (VideoView) rootView.findViewById(R.id.surface_view);
        progressIndicator = rootView.findViewById(R.id.progress_indicator);
        if (stasticVedio.live != null) {
            rootView.findViewById(R.id.tip).setVisibility(View.VISIBLE);
        } else {
            rootView.findViewById(R.id.tip).setVisibility(View.GONE);
        }

        mediaUri = Uri.parse(stasticVedio.video.getMediaUrl());
        // Callbacks and the controller are set up before setVideoURI and start, so the prepared,
        // error and completion events of this load arrive here.
        videoView.setOnErrorListener(this);
        videoView.setOnCompletionListener(this);
        videoView.setOnPreparedListener(this);
        mediaController = new MediaController(context);
        videoView.setMediaController(mediaController);
        videoView.requestFocus();
        videoView.setVideoURI(mediaUri);
        videoView.start();
    }

    /**
     * Finishing playback releases everything; the view and data are gone afterwards.
     */
    public void onPlaybackFinished() {
        release();
    }

    /**
     * pause
     */
    public void pause() {
        if (videoView != null) {
            // The position and play state are captured before the pause call, since after it
            // isPlaying would report false.
            savedPosition = videoView.getCurrentPosition();
            wasPlaying = videoView.isPlaying();
            videoView.pause();
            // Duration is reported in whole seconds by integer division; for example, 61,999 ms
            // becomes 61.
            DATracker.getInstance().trackEvent(
                    TrackingEvents.PLAY_VIDEO_DURATION,
                    videoView.getCurrentPosition() / 1000,
                    AppUtils.toTrackingValue(UserDao.getInstance().getCurrentUserId()),
                    AppUtils.toTrackingValue(stasticVedio.infoId),
                    AppUtils.toTrackingValue(stasticVedio.infoName),
                    AppUtils.toTrackingValue(stasticVedio.video.getResId()),
                    AppUtils.toTrackingValue(stasticVedio.video.getMediaUrl()));
        }
    }

    /**
     * resume
     */
    public void resume() {
        // A position is restored only if pause stored one, and it is cleared to -1 afterwards. A
        // repeated resume therefore does not seek twice, and a video that was not playing at pause
        // time is left paused.
        if (videoView != null && savedPosition >= 0) {

            if (wasPlaying) {
                videoView.start();
                videoView.seekTo(savedPosition);
                mediaController.show(0);
            }
            savedPosition = -1;
        }
        // The play event with value 0 is sent on each resume while the view exists, independent of
        // the restore above.
        if (videoView != null) {
            DATracker.getInstance().trackEvent(
                    TrackingEvents.PLAY_VIDEO,
                    0,
                    AppUtils.toTrackingValue(UserDao.getInstance().getCurrentUserId()),
                    AppUtils.toTrackingValue(stasticVedio.infoId),
                    AppUtils.toTrackingValue(stasticVedio.infoName),
                    AppUtils.toTrackingValue(stasticVedio.video.getResId()),
                    AppUtils.toTrackingValue(stasticVedio.video.getMediaUrl()));
        }
    }

    /**
     * release control
     */
    public void release() {
        // Listeners are removed after stopping so no late callback reaches a released control.
        // Repeated calls find the fields null and only reassign null.
        if (videoView != null) {
            videoView.stopPlayback();
            videoView.setOnErrorListener(null);
            videoView.setOnCompletionListener(null);
            videoView.setOnPreparedListener(null);
            videoView.setMediaController(null);
        }
        mediaController = null;
        videoView = null;
        if (progressIndicator != null) {
            progressIndicator.setVisibility(View.GONE);
        }
        progressIndicator = null;
        mediaUri = null;
        stasticVedio = null;
    }

    @Override
    public void onCompletion(MediaPlayer arg0) {
        onPlaybackFinished();
    }

    @Override
    public boolean onError(MediaPlayer arg0, int arg1, int arg2) {
        // The indicator must be hidden before release, which clears its reference. Returning false
        // leaves VideoView to carry on with its own error handling.
        progressIndicator.setVisibility(View.GONE);
        Logger.error(LOG_TAG, "onError arg1 " + arg1 + " arg2 " + arg2);
        release();// stop play
        return false;
    }

    @Override
    public void onPrepared(MediaPlayer arg0) {
        Logger.debug(LOG_TAG, "onPrepared arg1");
        // Preparation finished, so the loading indicator is hidden and a load-success event is
        // reported.
        progressIndicator.setVisibility(View.GONE);
        DATracker.getInstance().trackEvent(
                TrackingEvents.LOAD_VIDEO_SUCCESS,
                0,
                AppUtils.toTrackingValue(UserDao.getInstance().getCurrentUserId()),
                AppUtils.toTrackingValue(stasticVedio.infoId),
                AppUtils.toTrackingValue(stasticVedio.infoName),
                AppUtils.toTrackingValue(stasticVedio.video.getResId()),
                AppUtils.toTrackingValue(stasticVedio.video.getMediaUrl()));
    }
}
