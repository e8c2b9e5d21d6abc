/*
 * Drives a small audio player bar. It shows the current track key, toggles play and pause from the
 * name or operate view, and stops playback from the power view. It registers itself as a
 * PlaybackListener on the PlayerManager singleton when built, so the owner must call unregister to
 * end the callbacks. Every click is first passed to an optional external listener, and the
 * playback callbacks keep the operate icon in step with the player.
 */
package com.netease.xone.itemview;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.netease.log.Logger;
import com.netease.xone.R;
import com.netease.xone.fragment.AudioPlayFragment;

import media.PlayState;
import media.PlaybackListener;
import media.PlayerManager;
import app.util.MethodTrace;

public class AudioPlayerViewHolder implements View.OnClickListener, PlaybackListener {
    /**
     * The tag uses AudioPlayFragment's simple name, so this holder's log lines appear under that
     * fragment's tag.
     */
    public static final String TAG = AudioPlayFragment.class.getSimpleName();
    /**
     * Set only by bind and stays null until then.
     */
    private Context context = null;
    private View view = null;
    private TextView nameView = null;
    private ImageView powerView = null;
    private ImageView operateView = null;
    private View.OnClickListener clickListener = null;

    public AudioPlayerViewHolder(View continerView) {
        // With a null container every view field stays null and no listener is registered, so bind
        // and the callbacks need a real container.
        if (continerView != null) {
            view = continerView;
            nameView = (TextView)continerView.findViewById(R.id.name);
            powerView = (ImageView)continerView.findViewById(R.id.power);
            operateView = (ImageView)continerView.findViewById(R.id.operate);
            nameView.setOnClickListener(this);
            powerView.setOnClickListener(this);
            operateView.setOnClickListener(this);
            PlayerManager.getInstance().addListener(this);
        }
    }
    
    private void updateName(Context context){
        // The name is rewritten only when the player has a non-empty key; otherwise the view keeps
        // its previous text.
        if (!TextUtils.isEmpty(PlayerManager.getInstance().getCurrentKey())) {
            String text = context.getResources().getString(
                    R.string.audio_play_name, PlayerManager.getInstance().getCurrentKey());
            nameView.setText(text);

        }
    }

    public void unregister() {
        PlayerManager.getInstance().removeListener(this);
    }

    public void bind(Context context) {
        this.context = context;
        updateName(context);
        // The icon shows the action a tap would take: pause while playing, play in any other
        // state.
        if (PlayState.PLAYING == PlayerManager.getInstance().getState()) {
            operateView.setImageResource(R.drawable.icon_audio_pause);
        } else {
            operateView.setImageResource(R.drawable.icon_audio_play);
        }
    }

    public void setClickListener(View.OnClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public void onPlaying() {
        Logger.log(TAG, MethodTrace.getCurrentMethodName());
        operateView.setImageResource(R.drawable.icon_audio_pause);
    }

    @Override
    public void onPaused() {
        Logger.log(TAG, MethodTrace.getCurrentMethodName());
        operateView.setImageResource(R.drawable.icon_audio_play);
    }

    @Override
    public void onStopped() {
        Logger.log(TAG, MethodTrace.getCurrentMethodName());

    }

    @Override
    public void onCompleted() {
        // On completion the external listener receives a click as if the power view had been
        // tapped. This holder's own onClick is not called, so stop is not issued from here.
        Logger.log(TAG, MethodTrace.getCurrentMethodName());
        if (powerView != null && clickListener != null) {
            clickListener.onClick(powerView);
        }
    }

    @Override
    public void onPreparing() {
        Logger.log(TAG, MethodTrace.getCurrentMethodName());
        // The context is null until bind runs, so bind must come before a preparing callback can
        // reach updateName with a non-empty key.
        updateName(context);
    }

    @Override
    public void onClick(View v) {
        // The external listener sees the click before the player state changes.
        if (this.clickListener != null) {
            this.clickListener.onClick(v);
        }

        switch (v.getId()) {
            case R.id.name:
            case R.id.operate:
                if (PlayState.PLAYING == PlayerManager.getInstance().getState()) {
                    PlayerManager.getInstance().pause();
                    // The icon is switched right away instead of waiting for onPlaying or
                    // onPaused, which set the same icons.
                    operateView.setImageResource(R.drawable.icon_audio_play);
                } else {
                    PlayerManager.getInstance().play();
                    operateView.setImageResource(R.drawable.icon_audio_pause);
                }
                break;
            case R.id.power:
                PlayerManager.getInstance().stop();
                break;
            default:
                break;
        }
    }
}
