/*
 * Clickable audio tag that draws an audio button over its text and drives the shared PlayerManager
 * when tapped. applyTo installs the image and this span over the same range. onClick reports the
 * tap, then starts, resumes or pauses playback depending on the player's state and the network.
 * Starting a new clip registers this span as a playback listener, and stopping or completion
 * removes it.
 */
package com.netease.xone.widget.richtext.span;

import android.content.Context;
import android.text.Spannable;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.text.style.ImageSpan;
import android.view.View;
import android.widget.Toast;

import com.netease.framework.util.AlertDialogHelper;
import com.netease.util.NetworkUtil;
import com.netease.xone.R;
import com.netease.xone.app.XoneApp;
import com.netease.xone.widget.richtext.SpanClickListener;

import media.PlaybackListener;
import media.PlayerManager;
import media.PlayState;

/**
 * Audio clickable
 *
 */
public class AudioSpan extends ClickableSpan implements PlaybackListener {
    public static final String AUDIO_PATTERN = "\\[音(\\S+?)\\]";

    private SpanClickListener listener;
    private String text;
    private String url;
    private String audioId;

    private Spannable spannable;
    private int start;
    private int end;

    private Context context;

    public AudioSpan() {

    }

    public AudioSpan(String text, SpanClickListener l, String url) {
        this.text = text;
        // Drops a three-character prefix and the closing bracket, so a seven-character tag yields
        // its middle three characters.
        audioId = this.text.substring("[\u97f3:".length(), this.text.length() - 1);
        this.url = url;
        listener = l;
    }

    void startPlayback() {
        PlayerManager mgr = PlayerManager.getInstance();

        // A clip that is already the player's file is resumed instead of loaded again.
        if (!isCurrentAudio()) {
            PlayerManager.getInstance().addListener(this);
            mgr.setDataSource(audioId);
            mgr.setCurrentKey(url);
        } else {
            mgr.play();
        }
    }

    private boolean isCurrentAudio() {
        String filePath = PlayerManager.getInstance().getFilePath();
        return audioId.equals(filePath);
    }

    public void applyTo(Context context, Spannable sp, int start, int end) {
        this.context = context;
        this.spannable = sp;
        this.start = start;
        this.end = end;

        // The image is drawn in place of the text, and this span over the same range makes that
        // image respond to taps.
        sp.setSpan(new ImageSpan(context, R.drawable.button_audio_selector, ImageSpan.ALIGN_BASELINE),
                   start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        sp.setSpan(this, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
    }

    @Override
    public void onPlaying() {
    }

    @Override
    public void onPaused() {
    }

    @Override
    public void onStopped() {
        PlayerManager.getInstance().removeListener(this);
    }

    @Override
    public void onCompleted() {
        // Stops the player and detaches, so this span gets no further callbacks.
        PlayerManager.getInstance().stop();
        PlayerManager.getInstance().removeListener(this);
    }

    @Override
    public void onPreparing() {
    }

    @Override
    public void onClick(View widget) {
        if (listener != null) {
            listener.onSpanClick(widget, text, SpanClickListener.TYPE_AUDIO);
        }

        PlayerManager mgr = PlayerManager.getInstance();
        // The state belongs to the shared player, so tapping any audio span while another clip
        // plays pauses that clip.
        if (mgr.getState() == PlayState.IDLE) {
            // Mobile data is checked first and asks for confirmation through a dialog. Wi-Fi or
            // any other connected network starts at once, and no network shows a short toast.
            if (NetworkUtil.isMobileNetwork(widget.getContext())) {
                AlertDialogHelper.show(widget.getContext(), 0, -1,
                                        R.string.info_video_play_title1, -1,
                                        R.string.info_video_play_ok,
                                        R.string.info_video_play_cancel,
										new AudioConfirmListener(this));
            } else if (NetworkUtil.isWifiNetwork(widget.getContext())) {
                startPlayback();
            } else if (!NetworkUtil.isNetworkAvailable(widget.getContext())) {
                Toast.makeText(XoneApp.getInstance(), R.string.info_video_no_network,
                               Toast.LENGTH_SHORT).show();
            } else {
                startPlayback();
            }
        } else if (mgr.getState() == PlayState.PAUSE) {
            mgr.play();
        } else {
            mgr.pause();
        }
    }
}
