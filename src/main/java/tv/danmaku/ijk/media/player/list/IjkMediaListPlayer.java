/*
 * Supplies IjkMediaPlayer as the concrete player for AbstractMediaListPlayer, passing the context
 * and resolver straight through.
 */
package tv.danmaku.ijk.media.player.list;

import android.content.Context;

import tv.danmaku.ijk.media.player.AbstractMediaPlayer;
import tv.danmaku.ijk.media.player.IjkMediaPlayer;

public class IjkMediaListPlayer extends AbstractMediaListPlayer {

	public IjkMediaListPlayer(Context context, MediaList.Resolver resolver) {
		super(context, resolver);
	}

	/**
	 * Each call returns a new IjkMediaPlayer instance.
	 */
	@Override
	protected AbstractMediaPlayer onCreateMediaPlayer() {
		return new IjkMediaPlayer();
	}
}
