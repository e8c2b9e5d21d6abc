/*
 * Keeps one socket connection to the push server and relays its messages to the registered
 * callbacks. connect opens the socket on a new thread and sends the handshake. The handshake reply
 * sets handshaken and calls login, which sends the login frame and starts the heartbeat with this
 * service as its IntervalProvider. Errors clear the connection and reach every callback.
 * connection and handshaken are shared between binder calls, the socket's listener and the
 * heartbeat, and are changed only while holding the service's lock.
 */
package com.netease.push;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.os.RemoteException;

import com.netease.heartbeat.AndroidHeartBeatService;
import com.netease.heartbeat.IntervalProvider;
import com.netease.log.Logger;
import com.netease.push.packet.Packet;
import com.netease.push.packet.PacketHeader;
import com.netease.push.packet.PacketListener;
import com.netease.push.packet.SocketConnection;

import java.util.Vector;

import app.prefs.SettingPrefs;
import db.appinfo.UserDao;

/**
 * 推送服务：连接推送服务器（主机与端口由系统属性 xone.push.host / xone.push.port 给出），
 * 握手后以当前用户登录，把收到的消息交给注册的回调。
 * <p>
 * 帧（kind/sub）：1/1 握手（服务器回 resCode 200 带RC4密钥），1/2 登录（textA 用户id，textB 已收到的最大msgId；
 * 切换帐号后在同一连接上再次登录），
 * 3/1 消息（正文为一个JSON串），3/2 拉取（textA 起始msgId），2/3 心跳（登录后每5分钟一次），2/101 被踢下线。
 */
public class PushService extends Service implements PacketListener, IntervalProvider {
	static final String TAG = "PushService";

	private static final long HEARTBEAT_INTERVAL = 300000;

	/**
	 * A Vector, copied with toArray before each dispatch, so callbacks can be registered or
	 * removed while a message is being delivered.
	 */
	private final Vector<IPushCallback> callbacks = new Vector<IPushCallback>();

	private SocketConnection connection;

	/** Whether the handshake of the connection is done, so that frames go out encrypted */
	private boolean handshaken;

	private final IBinder binder = new PushBinder(this);

	@Override
	public IBinder onBind(Intent intent) {
		return binder;
	}

	@Override
	public void onCreate() {
		super.onCreate();
		connect();
	}

	@Override
	public void onDestroy() {
		disconnect();
		super.onDestroy();
	}

	/**
	 * Does nothing while a connection exists or when no host property is set; the port defaults to
	 * 0. connection is assigned before the thread starts, so a repeated call during connecting
	 * opens no second socket.
	 */
	synchronized void connect() {
		String host = System.getProperty("xone.push.host");
		if (connection != null || host == null) {
			return;
		}
		final SocketConnection c = new SocketConnection(host, Integer.getInteger("xone.push.port", 0));
		c.setListener(this);
		connection = c;
		new Thread(new Runnable() {
			@Override
			public void run() {
				if (c.connect()) {
					c.sendPacket(packet(1, 1, null, null));
				} else {
					// A failed connect goes through onError, which clears connection so a later
					// refresh or login can retry.
					onError(SocketConnection.RESULT_FAILED, null);
				}
			}
		}).start();
	}

	synchronized void disconnect() {
		if (connection != null) {
			connection.close();
			connection = null;
			handshaken = false;
		}
		// The heartbeat is cancelled even when no connection was open.
		AndroidHeartBeatService.getInstance(getApplicationContext()).cancel(this);
	}

	/**
	 * Logs in again with the current user, for example after an account switch; a connection
	 * still in its handshake logs in when that is done.
	 */
	synchronized void login() {
		// With no connection this only starts connect; the login frame goes out once the handshake
		// reply arrives.
		if (connection == null) {
			connect();
		} else if (handshaken) {
			String account = UserDao.getInstance().getCurrentUserId();
			send(packet(1, 2, account, SettingPrefs.getMaxMsgId(this, account)));
			AndroidHeartBeatService.getInstance(getApplicationContext()).start(this, HEARTBEAT_INTERVAL);
		}
	}

	/** Sends a heartbeat frame on each tick; once the connection is gone the heartbeat stops. */
	@Override
	public synchronized long getIntervalMillis() {
		send(packet(2, 3, null, null));
		return connection == null ? 0 : HEARTBEAT_INTERVAL;
	}

	synchronized void send(Packet packet) {
		if (connection != null) {
			connection.sendPacket(packet);
		}
	}

	void addCallback(IPushCallback callback) {
		callbacks.add(callback);
	}

	void removeCallback(IPushCallback callback) {
		callbacks.remove(callback);
	}

	static Packet packet(int kind, int sub, String textA, String textB) {
		Packet packet = Packet.create();
		PacketHeader header = PacketHeader.create((short) kind, (short) sub, (short) 0);
		header.textA = textA;
		header.textB = textB;
		packet.writeHeader(header);
		return packet;
	}

	@Override
	public void onReceive(int code, Object object) {
		Packet packet = (Packet) object;
		PacketHeader header = packet.getHeader();
		try {
			if (header.kind == 1 && header.sub == 1) {
				// 握手完成，已改用RC4：以当前用户登录
				synchronized (this) {
					handshaken = true;
				}
				login();
			} else if (header.kind == 3 && header.sub == 1) {
				String data = packet.readString();
				// Any exception, including a RemoteException from a callback, ends delivery of
				// that message and is only logged.
				for (IPushCallback callback : callbacks.toArray(new IPushCallback[0])) {
					callback.onMessage(code, header.kind, header.sub, data);
				}
			}
		} catch (Exception e) {
			Logger.error(TAG, e.toString());
		}
	}

	@Override
	public void onError(int code, Object object) {
		Logger.info(TAG, "onError " + code + " " + object);
		synchronized (this) {
			connection = null;
			handshaken = false;
		}
		AndroidHeartBeatService.getInstance(getApplicationContext()).cancel(this);
		// Each callback has its own try, so one failing callback does not keep the error from the
		// others.
		for (IPushCallback callback : callbacks.toArray(new IPushCallback[0])) {
			try {
				callback.onError(code, 0, 0, object == null ? null : object.toString());
			} catch (RemoteException e) {
				e.printStackTrace();
			}
		}
	}
}
