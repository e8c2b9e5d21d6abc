/*
 * Runs on the main looper and hands each posted ImageTask's bitmap to its callback, passing arg2,
 * the view hash, as the task id.
 */
package com.netease.image;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

/************************************************************************
* 在主线程中回调图片加载结果
*
*
*/
public class MainHandler extends Handler {
	public MainHandler(Looper looper) {
		super(looper);
	}

	@Override
	public void handleMessage(Message msg) {
		ImageTask payload = (ImageTask) msg.obj;
		payload.callback.onBitmapLoaded(msg.arg2, payload.bitmap);
	}
}
