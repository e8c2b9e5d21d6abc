/*
 * Stand-in for ijkplayer's VideoView widget, a native video player (ffmpeg) that is not served.
 * Without the native library it plays nothing: it stays an empty view that never plays. Only the
 * members the app calls.
 */
package tv.danmaku.ijk.media.widget;

import android.content.Context;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.View;

import tv.danmaku.ijk.media.player.AbstractMediaPlayer;

public class VideoView extends View {

    public VideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnErrorListener(AbstractMediaPlayer.OnErrorListener l) {
    }

    public void setOnPreparedListener(AbstractMediaPlayer.OnPreparedListener l) {
    }

    public void setOnCompletionListener(AbstractMediaPlayer.OnCompletionListener l) {
    }

    public void setMediaController(MediaController controller) {
    }

    public void setVideoURI(Uri uri) {
    }

    public void start() {
    }

    public void pause() {
    }

    public void seekTo(int msec) {
    }

    /**
     * Always 0 here; ijkplayer's VideoView returns the playback position in milliseconds.
     */
    public int getCurrentPosition() {
        return 0;
    }

    public boolean isPlaying() {
        return false;
    }

    public void stopPlayback() {
    }
}
