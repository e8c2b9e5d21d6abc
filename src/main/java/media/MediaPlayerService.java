/*
 * Owns one MediaPlayer and drives it from a dedicated HandlerThread. The public request methods
 * only post messages; ServiceHandler then calls prepare and the do methods on that thread. Each
 * state change is reported back through PlayerManager's send methods. Two flags track progress:
 * prepareStarted is set once prepareAsync is issued, and prepared is set when onPrepared fires.
 * Start and pause act only once prepared is set, and both stop and a media server death clear both
 * flags.
 */
package media;

import android.app.Service;
import android.content.Intent;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.IBinder;
import android.os.Message;
import android.os.PowerManager;

import app.util.AppUtils;
import app.util.MethodTrace;

import com.netease.log.Logger;

import db.XoneDBProviderExport;

import java.io.IOException;

/**
 * @see android.app.Service
 *
 * @category 系统级，媒体库服务类
 *
 */
public class MediaPlayerService extends Service implements MediaPlayer.OnErrorListener, MediaPlayer.OnPreparedListener {

	public String logTag = MediaPlayerService.class.getSimpleName();

	static final int MSG_SET_SOURCE = 0x1;
	static final int MSG_START = 0x2;
	static final int MSG_PAUSE = 0x3;
	static final int MSG_STOP = 0x4;

	private PlayerBinder binder = new PlayerBinder(this);
	private MediaPlayer mediaPlayer = null;
	private HandlerThread playerThread = null;
	private Handler handler = null;

	private boolean prepareStarted = false;
	private boolean prepared = false;

	public void requestStart() {
		Logger.log(logTag, MethodTrace.getCurrentMethodName());

		// A pending start is removed before posting, so repeated requests collapse into one queued
		// start. Pause and stop do the same.
		handler.removeMessages(MSG_START);
		handler.sendEmptyMessage(MSG_START);
	}

	public void requestSetSource(String filePath) {
		Logger.log(logTag, MethodTrace.getCurrentMethodName() + " path=" + filePath);

		// A path under /data/data is swapped for the content URI that XoneDBProviderExport builds
		// from 2 and the id AppUtils takes from the path. The plain path is kept when that URI is
		// null.
		if(filePath.startsWith("/data/data")) {
			Uri uri = XoneDBProviderExport.buildContentUri(2, 
					AppUtils.idFromPath(filePath));
			if (uri != null) {
				filePath = uri.toString();
			}
		}
			
		// Set-source messages are not collapsed, so each queued one is prepared in turn.
		Message msg = handler.obtainMessage();
		msg.what = MSG_SET_SOURCE;
		msg.obj = filePath;
		handler.sendMessage(msg);
	}

	public void requestPause() {
		Logger.log(logTag, MethodTrace.getCurrentMethodName());

		handler.removeMessages(MSG_PAUSE);
		handler.sendEmptyMessage(MSG_PAUSE);
	}

	/**
	 * Runs on the player thread. reset lets a new source be set from any earlier player state. The
	 * listeners are reattached on every call, and completion goes straight to PlayerManager.
	 */
	public void prepare(String filePath) {
		Logger.log(logTag, MethodTrace.getCurrentMethodName() +  " path=" + filePath);

		long startTime = System.currentTimeMillis();
		try {
			mediaPlayer.reset();
			mediaPlayer.setOnErrorListener(this);
			mediaPlayer.setOnCompletionListener(PlayerManager.getInstance());
			mediaPlayer.setOnPreparedListener(this);
			mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
			mediaPlayer.setDataSource(filePath);
			// prepareAsync returns at once and playback begins later in onPrepared. sendPrepared
			// here therefore reports the PREPARE state, not a ready player.
			mediaPlayer.prepareAsync();
			prepareStarted = true;
			PlayerManager.getInstance().sendPrepared();

			Logger.log(logTag, MethodTrace.getCurrentMethodName() + " spend time = " + (System.currentTimeMillis() - startTime));
		} catch (IOException e) {
			e.printStackTrace();
			prepareStarted = false;
		} catch (IllegalArgumentException e) {
			e.printStackTrace();
			prepareStarted = false;
		} catch (IllegalStateException e) {
			e.printStackTrace();
			prepareStarted = false;
		}
	}

	public void requestStop() {
		Logger.log(logTag, MethodTrace.getCurrentMethodName());

		handler.removeMessages(MSG_STOP);
		handler.sendEmptyMessage(MSG_STOP);
	}

	public boolean isPrepareStarted() {
		return this.prepareStarted;
	}

	public boolean isPrepared() {
		return this.prepared;
	}

	public void doStart() {
		Logger.log(logTag, MethodTrace.getCurrentMethodName());
		mediaPlayer.start();
		PlayerManager.getInstance().sendPlaying();
	};

	public void doPause() {
		Logger.log(logTag, MethodTrace.getCurrentMethodName());
		mediaPlayer.pause();
		PlayerManager.getInstance().sendPaused();
	};

	public void doStop() {
		Logger.log(logTag, MethodTrace.getCurrentMethodName());
		// stop is used only while playing, and reset is used otherwise. Either way, the next
		// prepare begins with reset.
		if (mediaPlayer.isPlaying()) {
			mediaPlayer.stop();
		} else {
			mediaPlayer.reset();
		}
		prepared = false;
		prepareStarted = false;
		PlayerManager.getInstance().sendIdle();
	};

	@Override
	public IBinder onBind(Intent intent) {
		Logger.log(logTag, MethodTrace.getCurrentMethodName());
		return binder;
	}

	@Override
	public void onCreate() {
		mediaPlayer = new MediaPlayer();
		// The partial wake lock keeps the CPU running during playback with the screen off, and
		// requires the WAKE_LOCK permission.
		mediaPlayer.setWakeMode(this, PowerManager.PARTIAL_WAKE_LOCK);
		playerThread = new HandlerThread("mediaplayer");
		playerThread.start();
		// ServiceHandler runs on playerThread's looper, so every MediaPlayer call posted through
		// it runs off the main thread.
		handler = new ServiceHandler(this, playerThread.getLooper());

		super.onCreate();
	}

	@Override
	public void onDestroy() {
		Logger.log(logTag, MethodTrace.getCurrentMethodName());
		if (mediaPlayer != null) {
			mediaPlayer.release();
		}
		mediaPlayer = null;
		if (handler != null) {
			// Pending requests are removed before the looper quits, so none of them run after the
			// player is released.
			handler.removeCallbacksAndMessages(null);
		}
		handler = null;
		if (playerThread != null) {
			playerThread.quit();
		}
		playerThread = null;

		super.onDestroy();
	}

	@Override
	public boolean onError(MediaPlayer mp, int what, int extra) {
		Logger.log(logTag, MethodTrace.getCurrentMethodName());
		boolean handled = true;
		switch (what) {
		// Only a media server death is handled: the flags are cleared and a fresh player replaces
		// the old one. Other errors return false, which makes MediaPlayer call its completion
		// listener.
		case MediaPlayer.MEDIA_ERROR_SERVER_DIED:
			prepared = false;
			prepareStarted = false;

			mediaPlayer = new MediaPlayer();
			mediaPlayer.setWakeMode(this, PowerManager.PARTIAL_WAKE_LOCK);

			break;
		default:
			handled = false;
			break;
		}
		return handled;
	}

	@Override
	public void onPrepared(MediaPlayer arg0) {
		Logger.log(logTag, MethodTrace.getCurrentMethodName());
		mediaPlayer.start();
		prepared = true;
		PlayerManager.getInstance().sendPlaying();
	}

}
