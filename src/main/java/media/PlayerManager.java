/*
 * Singleton front end for MediaPlayerService. Once bindService connects, ManagerServiceConnection
 * fills the service field, and setDataSource, play, pause and stop forward to the service's
 * request methods. The service reports back through the send methods, which post to a
 * ManagerHandler. Its notify methods update the PlayState and pass each event to every registered
 * PlaybackListener. The manager is also the MediaPlayer completion listener, and it keeps the
 * current file path and a caller-chosen key.
 */
package media;

import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.media.MediaPlayer;
import android.os.Handler;

import app.util.MethodTrace;

import com.netease.log.Logger;

import java.util.ArrayList;

/**
 * @see android.media.MediaPlayer
 * @see MediaPlayer.OnCompletionListener
 *
 * @category 系统级，媒体库
 *
 */
public class PlayerManager implements MediaPlayer.OnCompletionListener {

	public String logTag = PlayerManager.class.getSimpleName();

	/**
	 * Message codes for ManagerHandler. Each send method posts one of them; MSG_STOPPED is the one
	 * that leads to notifyIdle.
	 */
	static final int MSG_PREPARED = 0;
	static final int MSG_PLAYING = 1;
	static final int MSG_PAUSED = 2;
	static final int MSG_STOPPED = 3;
	static final int MSG_COMPLETED = 4;

	private static PlayerManager instance = null;

	private String filePath;
	private String currentKey;
	private ArrayList<PlaybackListener> listeners = null;
	private boolean bound;
	/**
	 * Built with Handler's no-argument constructor, so it uses the looper of the thread that first
	 * calls getInstance. Every notify call and listener callback runs on that thread.
	 */
	private Handler handler = new ManagerHandler(this);
	MediaPlayerService service = null;
	private ServiceConnection serviceConnection = new ManagerServiceConnection(this);
	private PlayState state = PlayState.IDLE;

	public synchronized static PlayerManager getInstance() {
		if (instance == null) {
			instance = new PlayerManager();
		}

		return instance;
	}

	/**
	 * Stops playback and drops the listeners before clearing the singleton. The next getInstance
	 * then builds a fresh manager with a new handler and a new connection.
	 */
	public static void release() {
		if (instance != null) {
			instance.stop();
			instance.clearListeners();
		}
		instance = null;
	}

	private PlayerManager() {

	}

	private void storeFilePath(String filePath) {
		this.filePath = filePath;
	}

	final void notifyPreparing() {
		Logger.log(logTag, MethodTrace.getCurrentMethodName());
		state = PlayState.PREPARE;

		// Listeners are copied first, so a callback can add or remove listeners without disturbing
		// the loop. A listener that throws does not stop the others. Every notify method follows
		// this pattern.
		ArrayList<PlaybackListener> list = new ArrayList<PlaybackListener>();
		if (listeners != null) list.addAll(listeners);

		if (list.size() > 0) {
			for (PlaybackListener listener : list) {
				try {
					listener.onPreparing();
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}
	}

	final void notifyPlaying() {
		Logger.log(logTag, MethodTrace.getCurrentMethodName());
		state = PlayState.PLAYING;

		ArrayList<PlaybackListener> list = new ArrayList<PlaybackListener>();
		if (listeners != null) list.addAll(listeners);

		if (list.size() > 0) {
			for (PlaybackListener listener : list) {
				try {
					listener.onPlaying();
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}
	}

	final void notifyPaused() {
		Logger.log(logTag, MethodTrace.getCurrentMethodName());
		state = PlayState.PAUSE;

		ArrayList<PlaybackListener> list = new ArrayList<PlaybackListener>();
		if (listeners != null) list.addAll(listeners);

		if (list.size() > 0) {
			for (PlaybackListener listener : list) {
				try {
					listener.onPaused();
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}
	}

	final void notifyIdle() {
		Logger.log(logTag, MethodTrace.getCurrentMethodName());
		state = PlayState.IDLE;

		ArrayList<PlaybackListener> list = new ArrayList<PlaybackListener>();
		if (listeners != null) list.addAll(listeners);

		if (list.size() > 0) {
			for (PlaybackListener listener : list) {
				try {
					listener.onStopped();
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}
	}

	/**
	 * Completion leaves the state unchanged and only delivers onCompleted.
	 */
	final void notifyCompleted() {
		Logger.log(logTag, MethodTrace.getCurrentMethodName());

		ArrayList<PlaybackListener> list = new ArrayList<PlaybackListener>();
		if (listeners != null) list.addAll(listeners);

		if (list.size() > 0) {
			for (PlaybackListener listener : list) {
				try {
					listener.onCompleted();
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}
	}

	public void bindService(Context context) {
		context.bindService(new Intent(context, MediaPlayerService.class), serviceConnection, Context.BIND_AUTO_CREATE);
		// bound is set regardless of what bindService returns; unbindService clears it.
		bound = true;
	}

	public void setCurrentKey(String currentKey) {
		Logger.log(logTag, MethodTrace.getCurrentMethodName());
		this.currentKey = currentKey;
	}

	public void addListener(PlaybackListener listener) {
		if(listeners == null) listeners = new ArrayList<PlaybackListener>();

		// Listeners that are equal to one already registered are ignored, so each listener is
		// notified once per event.
		if (!listeners.contains(listener)) {
			listeners.add(listener);
		}
	}

	public void unbindService(Context context) {
		if (bound) {
			context.unbindService(serviceConnection);
			bound = false;
		}
	}

	/**
	 * The path is stored even while unbound, but it reaches the service only if the service is
	 * already connected.
	 */
	public void setDataSource(String filePath) {
		Logger.log(logTag, MethodTrace.getCurrentMethodName() + " filePath="+filePath);
		storeFilePath(filePath);
		if(service != null)
			service.requestSetSource(this.filePath);
	}

	public void removeListener(PlaybackListener listener) {
		if (listeners != null) {
			listeners.remove(listener);
		}
	}

	public String getFilePath() {
		return filePath;
	}

	public String getCurrentKey() {
		Logger.log(logTag, MethodTrace.getCurrentMethodName());
		return currentKey;
	}

	public PlayState getState() {
		return state;
	}

	/**
	 * Does nothing until the service is connected and has finished preparing. pause follows the
	 * same rule.
	 */
	public void play() {
		Logger.log(logTag, MethodTrace.getCurrentMethodName());

		if (service != null) {
			if (service.isPrepared()) {
				service.requestStart();
			}
		}

	}

	public void pause() {
		Logger.log(logTag, MethodTrace.getCurrentMethodName());

		if (service != null) {
			if (service.isPrepared()) {
				service.requestPause();
			}
		}

	}

	/**
	 * Listeners get onStopped and the state becomes IDLE at once, before the service stops. When
	 * connected, the service's own sendIdle later delivers a second onStopped.
	 */
	public void stop() {

		Logger.log(logTag, MethodTrace.getCurrentMethodName());

		notifyIdle();
		filePath = null;

		if (service != null) {
			service.requestStop();
		}

	}

	public void clearListeners() {
		if (listeners != null) {
			listeners.clear();
		}
		listeners = null;
	}

	@Override
	public void onCompletion(MediaPlayer mp) {
		// Removing the pending message first collapses back-to-back events of one kind into a
		// single notification. Each send method below does the same.
		handler.removeMessages(MSG_COMPLETED);
		handler.sendEmptyMessage(MSG_COMPLETED);
	}

	public void sendPrepared() {
		handler.removeMessages(MSG_PREPARED);
		handler.sendEmptyMessage(MSG_PREPARED);
	}

	public void sendPlaying() {
		handler.removeMessages(MSG_PLAYING);
		handler.sendEmptyMessage(MSG_PLAYING);
	}

	public void sendPaused() {
		handler.removeMessages(MSG_PAUSED);
		handler.sendEmptyMessage(MSG_PAUSED);
	}

	public void sendIdle() {
		handler.removeMessages(MSG_STOPPED);
		handler.sendEmptyMessage(MSG_STOPPED);
	}

}
