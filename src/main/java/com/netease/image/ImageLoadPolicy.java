package com.netease.image;

/**
 * Decides whether a cache miss may fall through to the network.
 */
public enum ImageLoadPolicy {
	//默认
	Default,
	//仅使用缓存中的数据
	CacheOnly,
	//仅当前为wifi环境时才加载图片
	WifiOnly,
	//在任何情况下都加载图片
	All,
}
