/*
 * Auto-hiding popup that displays an audio player view. Its view holder is bound when the view is
 * created and unregistered through destroy.
 */
package com.netease.xone.widget.popup;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import com.netease.xone.R;
import com.netease.xone.itemview.AudioPlayerViewHolder;

public class AudioPlayPopup extends AutoHidePopup {

  public AudioPlayPopup(Activity activity) {
    super(activity);
  }

  AudioPlayerViewHolder player;

  @Override
  protected View createView(Context context) {
    View audioPlayView = View.inflate(context, R.layout.view_audio_play, null);
    player = new AudioPlayerViewHolder(audioPlayView);
    player.setClickListener(new LogoutClickListener(this));
    player.bind(context);
    return audioPlayView;
  }
  
  /**
   * Requires createView to have run, since player is assigned only there.
   */
  public void destroy() {
    player.unregister();      
  }
}
