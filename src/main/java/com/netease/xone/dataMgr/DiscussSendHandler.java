/*
 * Handler that a DiscussSendTask posts to: message 0 runs the task's next step and message 1
 * cancels the ticker notification, both on the Looper thread where the handler was built in
 * start().
 */
package com.netease.xone.dataMgr;

import android.os.Handler;
import android.os.Message;

import com.netease.log.Logger;
import com.netease.xone.app.XoneApp;
import com.netease.xone.notification.NotificationHelper;

import app.util.MethodTrace;

class DiscussSendHandler extends Handler {

	final DiscussSendTask owner;
	
	DiscussSendHandler(DiscussSendTask task) {
		super();
		owner = task;
	}

	@Override
	public void dispatchMessage(Message msg){
		Logger.log(DiscussSendTask.logTag, MethodTrace.getCurrentMethodName());
		switch(msg.what) {
			case 0:
				owner.run();
				break;
			case 1:
				NotificationHelper.getInstance(XoneApp.getInstance()).cancelTickerNotification();
				break;
			default:
	            break;
		}
	}
}
