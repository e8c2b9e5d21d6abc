package com.netease.share.kaixin;

import com.netease.share.ShareType;
import com.netease.share.task.DoubanShare;

/**
 * Kaixin: bound in the web view and posted to like Douban.
 */
public class KaixinShare extends DoubanShare {

	public KaixinShare() {
		super(ShareType.Kaixin, "api.kaixin001.com");
	}
}
