/*
 * Builds the pending letter that the session list shows while sending, and drives a two-step send.
 * For picture and audio letters, the first run() uploads the file. SessionCallback then stores the
 * returned url and calls run() again, which sends the reply. Text letters go straight to sending.
 * SessionCallback matches protocol replies to this task through uploadId or sendId.
 */
package com.netease.xone.fragment;

import db.appinfo.UserDao;
import protocol.XoneService;
import protocol.meta.LetterVO;
import protocol.request.Callback;
import protocol.request.ImageUploadRequest;

/**
 * 一封待发的私信（type 1文字、2图片、3语音）：附件先上传，得到的url再随私信发出
 */
public class DiscussMessageTask implements Runnable {
    /**
     * Supplies the peer's userId when the reply is sent.
     */
    final PrivateMessageSessionFragment fragment;

    /** 发送期间显示在会话中的私信 */
    final LetterVO letter;

    private final String path;

    /**
     * Stays null until an upload succeeds. While it is null, each run of a picture or audio letter
     * uploads again. A resend after a failed upload therefore starts over, and a resend after a
     * failed send reuses this url.
     */
    String url;

    /**
     * Both ids start at -1 and hold the tags of the latest upload and send requests that
     * SessionCallback looks for.
     */
    int uploadId = -1;

    int sendId = -1;

    public DiscussMessageTask(PrivateMessageSessionFragment fragment, int type, String text, String path, int duration) {
        this.fragment = fragment;
        this.path = path;
        letter = new LetterVO();
        letter.setType(type);
        letter.setMsg(text);
        letter.setDuration(duration);
        letter.setCreateTime(System.currentTimeMillis());
        letter.setUserId(Long.valueOf(UserDao.getInstance().getCurrentUserId()));
        if (type == 2) {
            letter.setPicture(path);
        } else if (type == 3) {
            letter.setAudio(path);
        }
    }

    @Override
    public void run() {
        letter.SENDING_TYPE = LetterVO.TYPE_SENDING;
        int type = letter.getType();
        // Type 2 maps to upload type 1 at large quality, and any other non-text type maps to
        // upload type 3.
        if (type != 1 && url == null) {
            Callback media = new Callback();
            // upload types: 1 image, 3 audio
            media.type = type == 2 ? 1 : 3;
            media.url = path;
            media.duration = (int) letter.getDuration();
            uploadId = type == 2 ? XoneService.getInstance().uploadMedia(media, ImageUploadRequest.QUALITY_LARGE)
                    : XoneService.getInstance().uploadMedia(media);
        } else {
            // Only the url slot that matches the type is filled; the other is an empty string, and
            // a text letter passes two empty strings.
            sendId = XoneService.getInstance().sendPrivateReply(fragment.user.userId, letter.getMsg(),
                    type == 2 ? url : "", type == 3 ? url : "", type, letter.getDuration());
        }
    }
}
