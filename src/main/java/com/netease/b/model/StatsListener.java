/*
 * Callback that DiskCache calls with a PathInfo snapshot of its file count, byte total and root
 * path.
 */
package com.netease.b.model;

/**
 * 
 * 缓存统计监听器
 * 
 */
public interface StatsListener{

	public void onStatsReady(PathInfo pathInfo);


}
