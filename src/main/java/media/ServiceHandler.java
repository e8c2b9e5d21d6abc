/*
 * Executes MediaPlayerService requests on the player thread. The prepare flags are checked at
 * dispatch time, so a change made after the request was posted still counts.
 * IllegalArgumentException and IllegalStateException from MediaPlayer are printed and swallowed,
 * which keeps the thread running.
 */
package media;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

/**
 * @see android.os.Handler
 *
 * @category 系统级，业务处理类
 *
 */
class ServiceHandler extends Handler {
	final MediaPlayerService service;

	ServiceHandler(MediaPlayerService service, Looper looper) {
		super(looper);
		this.service = service;
	}

	@Override
	public void dispatchMessage(Message msg) {
		try {
			switch (msg.what) {
			case MediaPlayerService.MSG_SET_SOURCE:
				String filePath = (String) msg.obj;
				service.prepare(filePath);
				break;
			case MediaPlayerService.MSG_START:
				// Start needs both flags set, pause needs only prepared, and stop always runs.
				if (service.isPrepareStarted() && service.isPrepared()) {
					service.doStart();
				}
				break;
			case MediaPlayerService.MSG_PAUSE:
				if (service.isPrepared()) {
					service.doPause();
				}
				break;
			case MediaPlayerService.MSG_STOP:
				service.doStop();
				break;
			default:
				super.handleMessage(msg);
			}
		} catch (IllegalArgumentException e) {
			e.printStackTrace();
		} catch (IllegalStateException e) {
			e.printStackTrace();
		}
	}
}
