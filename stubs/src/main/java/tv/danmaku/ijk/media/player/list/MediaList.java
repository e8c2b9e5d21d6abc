/*
 * Stand-in for ijkplayer's MediaList, part of a native video player that is not served. Only the
 * Resolver type that IjkMediaListPlayer takes.
 */
package tv.danmaku.ijk.media.player.list;

public class MediaList {

    public interface Resolver {
    }
}
