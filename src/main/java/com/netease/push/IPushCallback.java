/*
 * Receives push messages and connection errors; the service's error path passes 0 for queue and
 * group.
 */
package com.netease.push;

import android.os.IInterface;
import android.os.RemoteException;

/**
 * 推送服务回调：code为帧的code，queue/group为帧的kind/sub，data为消息JSON或出错说明
 */
public interface IPushCallback extends IInterface {
	void onMessage(int code, int queue, int group, String data) throws RemoteException;

	void onError(int code, int queue, int group, String data) throws RemoteException;
}
