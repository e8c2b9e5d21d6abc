/*
 * Fills a view from either an app summary or an app detail record.
 */
package com.netease.xone.itemview;

import android.content.Context;

import protocol.meta.AppInfo;
import protocol.meta.AppInfoDetail;

public interface IRenderInfoBase {
	void renderView(Context pContext, AppInfo pAppInfo);
	void renderView(Context pContext, AppInfoDetail pAppInfoDetail);
}
