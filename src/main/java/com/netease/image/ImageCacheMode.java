/*
 * Shape applied after decoding, and whether ImageLoader keeps the bitmap in memory.
 */
package com.netease.image;

public enum ImageCacheMode {
	NoCache,
	MemCache,
	RoundNoCache,
	RoundMemCache,
	CircleNoCache,
	CircleMemCache,
	NoDecoded
}
