package com.netease.share.blog163;

import com.netease.share.ShareType;
import com.netease.share.task.DoubanShare;

/**
 * NetEase Weibo: bound in the web view and posted to like Douban.
 */
public class Blog163Share extends DoubanShare {

	/**
	 * Only type and host differ; every URL comes from DoubanShare using this host.
	 */
	public Blog163Share() {
		super(ShareType.Netease, "api.t.163.com");
	}
}
