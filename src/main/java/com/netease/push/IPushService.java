/*
 * Binder interface for driving the push connection and registering callbacks; PushBinder
 * implements it by forwarding each call to PushService.
 */
package com.netease.push;

import android.os.IInterface;
import android.os.RemoteException;

/**
 * 推送服务的Binder接口
 */
public interface IPushService extends IInterface {
	void startPush() throws RemoteException;

	void stopPush() throws RemoteException;

	/** 请求服务器重发msgId大于since的消息 */
	void pollingIm(long since) throws RemoteException;

	/** 连接已断时重新连接 */
	void refresh() throws RemoteException;

	void registerCallback(IPushCallback callback) throws RemoteException;

	void unregisterCallback(IPushCallback callback) throws RemoteException;
}
