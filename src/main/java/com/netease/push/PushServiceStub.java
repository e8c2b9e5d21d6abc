/*
 * Binder base for the push service; asInterface unwraps only a local binder.
 */
package com.netease.push;

import android.os.Binder;
import android.os.IBinder;

/**
 * IPushService的Binder。推送服务与应用在同一进程运行，binder总是本地对象，不需要跨进程的代理。
 */
public abstract class PushServiceStub extends Binder implements IPushService {
	private static final String DESCRIPTOR = "com.netease.push.IPushService";

	public PushServiceStub() {
		attachInterface(this, DESCRIPTOR);
	}

	public static IPushService asInterface(IBinder binder) {
		if (binder == null) {
			return null;
		}
		// queryLocalInterface gives null for a binder from another process or with another
		// descriptor, so callers get null in that case.
		return (IPushService) binder.queryLocalInterface(DESCRIPTOR);
	}

	@Override
	public IBinder asBinder() {
		return this;
	}
}
