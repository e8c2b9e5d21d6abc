package com.netease.share.tencent;

import com.netease.share.ShareType;
import com.netease.share.task.DoubanShare;

/**
 * QZone: bound in the web view and posted to like Douban.
 */
public class QqShareConfig extends DoubanShare {

	public QqShareConfig() {
		super(ShareType.Tencent, "graph.qq.com");
	}
}
