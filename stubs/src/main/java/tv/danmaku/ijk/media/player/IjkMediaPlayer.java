/*
 * Stand-in for ijkplayer's IjkMediaPlayer, a native video player (ffmpeg) that is not served.
 * No native library comes with it, so it reports an unsatisfied link and plays nothing.
 */
package tv.danmaku.ijk.media.player;

public class IjkMediaPlayer extends AbstractMediaPlayer {

    /** True: the native player library is not there. */
    public boolean getUnsatisfiedLinkError() {
        return true;
    }
}
