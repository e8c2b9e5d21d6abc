/*
 * Attaching the descriptor lets queryLocalInterface hand back this object, so callbacks stay plain
 * in-process calls.
 */
package com.netease.push;

import android.os.Binder;
import android.os.IBinder;

/**
 * IPushCallback的Binder（同一进程内的本地对象）
 */
public abstract class PushCallbackStub extends Binder implements IPushCallback {
	private static final String DESCRIPTOR = "com.netease.push.IPushCallback";

	public PushCallbackStub() {
		attachInterface(this, DESCRIPTOR);
	}

	@Override
	public IBinder asBinder() {
		return this;
	}
}
