/*
 * Sends a discussion post, comment or forward as a chain of steps: an optional image upload, an
 * optional audio upload, then the text request chosen by appInfo.infoType. start() registers the
 * listener, builds the handler and schedules the first run() two seconds after a progress message.
 * run() does the current sendStep and returns, so a later step happens only when package code
 * changes sendStep and schedules run() again. The package-visible fields (sendStep, request ids,
 * tags, sentIds) are the state shared with that code. cancelWithError and cancelAndDelete use the
 * handler, so start() must come first.
 */
package com.netease.xone.dataMgr;

import android.os.Handler;
import android.text.TextUtils;

import com.netease.log.Logger;
import com.netease.xone.R;
import com.netease.xone.app.XoneApp;
import com.netease.xone.notification.NotificationHelper;
import com.netease.xone.widget.DiscussInputPanel;

import java.util.LinkedList;

import app.util.MethodTrace;
import db.appinfo.DraftDao;
import protocol.ProtocolCallbacks;
import protocol.XoneService;
import protocol.meta.AppAudio;
import protocol.meta.AppImage;
import protocol.meta.AppInfo;
import protocol.request.Callback;

public class DiscussSendTask implements Runnable{

	public static final String logTag = DiscussSendTask.class.getSimpleName();

	AppInfo appInfo;
	private AppImage appImage;
	private AppAudio appAudio;
	/**
	 * Starts at IMAGE so the first run() tries the image upload before anything else.
	 */
	MediaType sendStep = MediaType.IMAGE;
	/**
	 * Stay -1 until uploadMedia returns an id for that step.
	 */
	int imageRequestId = -1, audioRequestId = -1;

	private String sourceTag = null;
	/**
	 * Read only in the CONTENT step; null or empty adds no media to the request.
	 */
	String imageTag = null,audioTag=null;

	/**
	 * These values match the cases in DiscussSendHandler: 0 calls run(), 1 cancels the ticker
	 * notification.
	 */
	private final int whatRunNext = 0, whatShowToast = 1;

	private Handler handler = null;

	private ProtocolCallbacks listener;
	
	/**
	 * One request id is added each time the CONTENT step sends text.
	 */
	LinkedList<Integer> sentIds = new LinkedList<Integer>();

	/**
	 * Only the first image and first audio are sent; a non-null list must hold at least one item,
	 * since get(0) is used.
	 */
	public DiscussSendTask(AppInfo data, String sourceTag) {
		// Created here but only registered with XoneService in start().
		listener =  new DiscussSendCallback(this);
		this.sourceTag = sourceTag;
		appInfo = data;
		if(null != appInfo.images) {
			appImage = appInfo.images.get(0);
		}
		if(null != appInfo.audios) {
			appAudio = appInfo.audios.get(0);
		}
	}

	/**
	 * Drops the failed send, keeps the content as a draft (its temp files stay for it) and
	 * detaches the listener. handler must exist already, so this is only valid after start().
	 */
	void cancelWithError(int stringId) {
		Logger.log(logTag, MethodTrace.getCurrentMethodName());
		toastAndDispatchDone(XoneApp.getInstance().getString(stringId));

		DraftDao.saveDraft(appInfo);
		XoneService.getInstance().removeListener(listener);
		listener = null;
	}

	/**
	 * removeMessages first, so repeated calls leave a single pending run(), due 2 s after the
	 * latest call.
	 */
	void toastAndRunNext(String msg) {
		Logger.log(logTag, MethodTrace.getCurrentMethodName());
		NotificationHelper.getInstance(XoneApp.getInstance()).showMessage(msg);
		handler.removeMessages(whatRunNext);
		handler.sendEmptyMessageDelayed(whatRunNext, 2 * 1000L);	//wait for 2s
	}

	/**
	 * Finishes a sent post: deletes its temp files and detaches the listener.
	 */
	void cancelAndDelete(int stringId) {
		Logger.log(logTag, MethodTrace.getCurrentMethodName());
		toastAndDispatchDone(XoneApp.getInstance().getString(stringId));

		XoneService.getInstance().removeListener(listener);
		DiscussInputPanel.deleteTempFiles(sourceTag);

		listener = null;
		sourceTag=null;
	}

	/**
	 * Shows the message now and cancels the ticker 2 s later; an earlier pending cancel is
	 * replaced, so the delay restarts.
	 */
	private void toastAndDispatchDone(String msg) {
		Logger.log(logTag, MethodTrace.getCurrentMethodName());
		NotificationHelper.getInstance(XoneApp.getInstance()).showMessage(msg);
		handler.removeMessages(whatShowToast);
		handler.sendEmptyMessageDelayed(whatShowToast, 2 * 1000L);	//wait for 2s
	}

	public void start() {
		XoneService.getInstance().addListener(listener);
		// The no-argument Handler binds to the calling thread's Looper, so start() needs a thread
		// with one, and every scheduled run() executes there.
		handler = new DiscussSendHandler(this);
		// Only these four infoType values schedule run(); any other value registers the listener
		// but never starts sending.
		if(appInfo.infoType.intValue() == 110) {
			toastAndRunNext(XoneApp.getInstance().getString(R.string.discuss_msg_doing));
		} else if(appInfo.infoType.intValue() == 111) {
			toastAndRunNext(XoneApp.getInstance().getString(R.string.discuss_comment_doing));
		} else if(appInfo.infoType.intValue() == 112) {
			toastAndRunNext(XoneApp.getInstance().getString(R.string.discuss_forward_doing));
		} else if(appInfo.infoType.intValue() == 212) {
			toastAndRunNext(XoneApp.getInstance().getString(R.string.discuss_help_doing));
		}
	}

	@Override
	public void run() {
		switch(sendStep) {
		case IMAGE:
			// With no image the step advances and run() recurses at once, so a send with no media
			// goes IMAGE to AUDIO to CONTENT in one call.
			if(null == appImage) {
				sendStep = MediaType.AUDIO;
				run();
				return;
			}
			Callback cbi = new Callback();
			cbi.type = 1;
			cbi.url = appImage.getUrl();
			// The request id is stored and sendStep stays IMAGE; run() does not advance on its own
			// after an upload is started.
			imageRequestId = XoneService.getInstance().uploadMedia(cbi, 100);
			break;
		case AUDIO:
			if(null == appAudio) {
				sendStep = MediaType.CONTENT;
				run();
				return;
			}
			Callback cba = new Callback();
			cba.type = 3;
			cba.duration = appAudio.getDuration();
			cba.url = appAudio.getUrl();
			audioRequestId = XoneService.getInstance().uploadMedia(cba);
			break;
		case CONTENT:
			// These two types go through postDiscuss, with the image tag as its own argument and
			// the audio tag and duration in the callback, not as markers in the text.
			if(appInfo.infoType.intValue() == 110||appInfo.infoType.intValue() == 212) {
                Callback cb = new Callback();
                if(null!=appAudio){
				cb.duration=appAudio.getDuration();
                }
				cb.url = audioTag;
                int msgSendId = XoneService.getInstance().postDiscuss(appInfo.digest,imageTag,cb);
                sentIds.add(msgSendId);
			}else if(appInfo.infoType.intValue() == 111) {
				Callback cb = new Callback();
				// The target is appInfo.infoId, replaced by info.infoId when info exists; if that
				// id has ':' after its first character, info.info.infoId is used when present.
				// E.g. 'a:b' gives indexOf 1 > 0 and switches, ':b' gives 0 and keeps the id.
				cb.infoId = appInfo.infoId;
				if(null != appInfo.info) {
					cb.infoId = appInfo.info.infoId;
				}
				if(cb.infoId.indexOf(":") > 0) {
					if(null!=appInfo.info&&null!=appInfo.info.info){
						cb.infoId = appInfo.info.info.infoId;
				}
				}
				cb.praiseFlag = appInfo.praiseFlag;
				// Media are appended to the comment text as markers: digest 'hi' with imageTag
				// 't1' becomes 'hi [图:t1] '.
				String s = appInfo.digest;
				if(!TextUtils.isEmpty(imageTag)){
					s += " [图:" + imageTag + "] ";
				}
				if(!TextUtils.isEmpty(audioTag)){
					s += " [音:" + audioTag + "] ";
				}
				int msgSendId = XoneService.getInstance().commentInfo(s, null, cb);
				sentIds.add(msgSendId);
			} else if(appInfo.infoType.intValue() == 112) {
				Callback cb = new Callback();
				cb.infoId = appInfo.infoId;
				if(null != appInfo.info) {
					cb.infoId = appInfo.info.infoId;
				}
				cb.praiseFlag = appInfo.praiseFlag;
				// Markers go before the first '//' so they join the new text rather than the
				// quoted part: 'ok//@u:x' with imageTag 't' becomes 'ok [图:t] //@u:x'.
				int index = appInfo.digest.indexOf("//");
				String content;
				if(index >= 0){
					String beforeContent = appInfo.digest.substring(0, index);
					if(!TextUtils.isEmpty(imageTag)){
						beforeContent += " [图:" + imageTag + "] ";
					}
					if(!TextUtils.isEmpty(audioTag)){
						beforeContent += " [音:" + audioTag + "] ";
					}
					String afterContent = appInfo.digest.substring(index, appInfo.digest.length());
					content = beforeContent + afterContent;
				}else{
					content = appInfo.digest;
					if(!TextUtils.isEmpty(imageTag)){
						content += " [图:" + imageTag + "] ";
					}
					if(!TextUtils.isEmpty(audioTag)){
						content += " [音:" + audioTag + "] ";
					}
				}
				// An empty result (empty digest and no media) is replaced by a fixed default text,
				// so forwardInfo never gets an empty string.
				if(TextUtils.isEmpty(content)){
					content = "转发";
				}
				int msgSendId = XoneService.getInstance().forwardInfo(content, null, cb);
				sentIds.add(msgSendId);
			}
			break;
		default:
			break;
		}
	}
	
}
