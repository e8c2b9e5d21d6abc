package com.netease.share.qq;

import com.netease.share.ShareBind;
import com.netease.share.ShareType;
import com.netease.share.task.DoubanShare;

/**
 * Tencent Weibo: bound in the web view like the other platforms (the user id is the openid),
 * posts through PublishStatusTask.
 */
public class QqmblogShare extends DoubanShare {

	private static final String HOST = "open.t.qq.com";

	public QqmblogShare() {
		super(ShareType.Qqmblog, HOST);
	}

	public String getPublishUrl() {
		return apiUrl(HOST, "/api/t/add");
	}

	public String getPicPublishUrl() {
		return apiUrl(HOST, "/api/t/add_pic");
	}

	@Override
	public int share(ShareBind bind, String title, String text, String imagePath, String url) {
		// Title and url are not sent; PublishStatusTask receives only the text and the image path.
		return submit(new PublishStatusTask(this, bind, text, imagePath));
	}
}
