/*
 * Plays one video inside a given layout through the ijk player's VideoView, using a JSON
 * description parsed into StasticVedio. The constructor registers this object as error, prepared
 * and completion listener and starts playback at once. The host calls pause and resume around its
 * own lifecycle. Completion and error both end in release, which drops every reference, so the
 * control cannot play again. Pause, resume and the prepared callback each send a tracking event
 * with the current user, the item id and name, and the video's resource id and URL.
 */
package com.netease.xone.activity;

import android.content.Context;
import android.net.Uri;
import android.view.View;

import app.util.AppUtils;
import com.google.gson.Gson;
import com.netease.mobidroid.DATracker;
import com.netease.xone.R;
import com.netease.xone.common.TrackingEvents;
import db.appinfo.UserDao;

import protocol.meta.StasticVedio;

import tv.danmaku.ijk.media.player.AbstractMediaPlayer;
import tv.danmaku.ijk.media.widget.MediaController;
import tv.danmaku.ijk.media.widget.VideoView;

public class IjkMovieViewControl implements AbstractMediaPlayer.OnCompletionListener, AbstractMediaPlayer.OnErrorListener,
        AbstractMediaPlayer.OnPreparedListener {
    private static final String TAG = IjkMovieViewControl.class.getSimpleName();
    /**
     * Position in milliseconds saved by pause; -1 means no position is waiting for resume to
     * restore.
     */
    private int savedPosition = -1;
    private VideoView videoView;
    private View progressIndicator;
    private Uri mediaUri;
    private MediaController mediaController;
    /**
     * Play state captured by pause; resume restarts playback only when this is true.
     */
    private boolean wasPlaying = false;
    private StasticVedio stasticVedio;

    /**
     * 初始化
     *
     * @param rootView 根视图
     * @param context  调用的上下文
     * @param vedio    视频内容
     */
    public IjkMovieViewControl(View rootView, Context context, String vedio) {
        // The JSON must contain a video with a media URL. The live field only decides whether the
        // tip view is shown.
        stasticVedio = new Gson().fromJson(vedio, StasticVedio.class);

        videoView = (VideoView) rootView.findViewById(R.id.surface_view);
        progressIndicator = rootView.findViewById(R.id.progress_indicator);
        if (stasticVedio.live != null) {
            rootView.findViewById(R.id.tip).setVisibility(View.VISIBLE);
        } else {
            rootView.findViewById(R.id.tip).setVisibility(View.GONE);
        }

        mediaUri = Uri.parse(stasticVedio.video.getMediaUrl());
        // Listeners and the controller are attached before the URI is set and playback is started,
        // so callbacks for this load reach this object.
        mediaController = new MediaController(context);
        videoView.setOnErrorListener(this);
        videoView.setOnPreparedListener(this);
        videoView.setOnCompletionListener(this);
        videoView.setMediaController(mediaController);
        videoView.setVideoURI(mediaUri);
        videoView.requestFocus();
        videoView.start();
    }

    /**
     * Ending playback is handled as a full release; afterwards the view, controller and video data
     * are all null.
     */
    public void onPlaybackFinished() {
        release();
    }

    /**
     * pause
     */
    public void pause() {
        if (null != videoView) {
            // Position and play state are read before pausing, because after pause the view no
            // longer reports itself as playing.
            savedPosition = videoView.getCurrentPosition();
            wasPlaying = videoView.isPlaying();
            videoView.pause();
            // Sends the watched time in whole seconds; for example, a position of 95,400 ms is
            // sent as 95.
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
        if (null != videoView) {
            // Only a position saved by pause is used, and it is reset to -1 afterwards. A second
            // resume without a pause therefore does not seek again, and a video that was already
            // paused before pause ran stays paused.
            if (savedPosition >= 0) {
                if (wasPlaying) {
                    videoView.start();
                    videoView.seekTo(savedPosition);
                    mediaController.show(0);
                }
                savedPosition = -1;
            }
            // A play event with value 0 is sent on every resume, whether or not a position was
            // restored.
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
        // Listeners are detached after stopping, so no late callback reaches the cleared fields.
        // Later calls find the fields null and only assign null again.
        if (null != videoView) {
            videoView.stopPlayback();
            videoView.setOnErrorListener(null);
            videoView.setOnCompletionListener(null);
            videoView.setOnPreparedListener(null);
            videoView.setMediaController(null);
        }
        mediaController = null;
        videoView = null;
        if (null != progressIndicator) {
            progressIndicator.setVisibility(View.GONE);
        }
        progressIndicator = null;
        mediaUri = null;
        stasticVedio = null;
    }

    @Override
    public void onCompletion(AbstractMediaPlayer mp) {
        onPlaybackFinished();
    }

    @Override
    public boolean onError(AbstractMediaPlayer mp, int what, int extra) {
        // The indicator is hidden before release, because release clears the reference to it.
        // Returning false reports the error to the player as not handled.
        progressIndicator.setVisibility(View.GONE);
        release();// stop play
        return false;
    }

    @Override
    public void onPrepared(AbstractMediaPlayer mp) {
        // The media is ready to play, so the loading indicator is hidden and a successful load is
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
