/*
 * Runs on the looper of the thread that created PlayerManager. It turns each posted status code
 * into the matching notify call, so listeners receive player events on that thread. MSG_STOPPED
 * maps to notifyIdle.
 */
package media;

import android.os.Handler;
import android.os.Message;

/**
 * @see android.os.Handler
 *
 * @category 系统级，媒体库业务处理类
 *
 */
class ManagerHandler extends Handler {
	final PlayerManager manager;

	ManagerHandler(PlayerManager manager) {
		super();
		this.manager = manager;
	}

	@Override
	public void dispatchMessage(Message msg) {
		switch (msg.what) {
		case PlayerManager.MSG_PREPARED:
			manager.notifyPreparing();
			break;
		case PlayerManager.MSG_PLAYING:
			manager.notifyPlaying();
			break;
		case PlayerManager.MSG_PAUSED:
			manager.notifyPaused();
			break;
		case PlayerManager.MSG_STOPPED:
			manager.notifyIdle();
			break;
		case PlayerManager.MSG_COMPLETED:
			manager.notifyCompleted();
			break;
		default:
			super.dispatchMessage(msg);
		}
	}
}
