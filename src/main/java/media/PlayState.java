package media;

/**
 * @category 系统级，播放状态类
 *
 */
public enum PlayState {
	IDLE,
	PREPARE,
	PLAYING,
	PAUSE,
}
