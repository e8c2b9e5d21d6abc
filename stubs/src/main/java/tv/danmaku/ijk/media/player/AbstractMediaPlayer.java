/*
 * Stand-in for ijkplayer's AbstractMediaPlayer (tv.danmaku.ijk.media.player), a native video player
 * (ffmpeg) that is not served. Only the listener types the app uses.
 */
package tv.danmaku.ijk.media.player;

public abstract class AbstractMediaPlayer {

    public interface OnCompletionListener {
        void onCompletion(AbstractMediaPlayer mp);
    }

    public interface OnErrorListener {
        boolean onError(AbstractMediaPlayer mp, int what, int extra);
    }

    public interface OnPreparedListener {
        void onPrepared(AbstractMediaPlayer mp);
    }
}
