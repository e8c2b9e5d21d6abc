/*
 * Forwards each binder call to the wrapped PushService, keeping no state of its own.
 */
package com.netease.push;

/**
 * 推送服务对外的Binder实现
 */
class PushBinder extends PushServiceStub {
	final PushService service;

	PushBinder(PushService service) {
		this.service = service;
	}

	@Override
	public void startPush() {
		// 以当前用户登录，例如切换帐号之后
		service.login();
	}

	@Override
	public void stopPush() {
		service.disconnect();
	}

	@Override
	public void pollingIm(long since) {
		// Asks for resent messages with a 3/2 frame whose textA is since, e.g. 120 becomes "120";
		// nothing is sent while disconnected.
		service.send(PushService.packet(3, 2, String.valueOf(since), null));
	}

	@Override
	public void refresh() {
		service.connect();
	}

	@Override
	public void registerCallback(IPushCallback callback) {
		service.addCallback(callback);
	}

	@Override
	public void unregisterCallback(IPushCallback callback) {
		service.removeCallback(callback);
	}
}
