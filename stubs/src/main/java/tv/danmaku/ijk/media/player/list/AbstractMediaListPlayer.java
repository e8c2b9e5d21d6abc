/*
 * Stand-in for ijkplayer's list player base (tv.danmaku.ijk.media.player.list), part of a native
 * video player that is not served. Only the members its subclass IjkMediaListPlayer uses.
 */
package tv.danmaku.ijk.media.player.list;

import android.content.Context;

import tv.danmaku.ijk.media.player.AbstractMediaPlayer;

public abstract class AbstractMediaListPlayer {

    public AbstractMediaListPlayer(Context context, MediaList.Resolver resolver) {
    }

    protected abstract AbstractMediaPlayer onCreateMediaPlayer();
}
