/*
 * Callbacks for player state changes, delivered by PlayerManager on its handler's thread.
 */
package media;

/**
 * @category 系统级，媒体库回调接口类
 *
 */
public interface PlaybackListener {
	void onPlaying();
	void onPaused();
	void onStopped();
	void onCompleted();
	void onPreparing();
}
