package com.netease.share.sohu;

import com.netease.share.ShareType;
import com.netease.share.task.DoubanShare;

/**
 * Sohu Weibo: bound in the web view and posted to like Douban.
 */
public class SohuShare extends DoubanShare {

	public SohuShare() {
		super(ShareType.Sohu, "api.t.sohu.com");
	}
}
