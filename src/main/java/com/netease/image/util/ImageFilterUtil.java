/*
 * Loads the ImageFilter native library and exposes native bitmap brightness adjustment.
 */
package com.netease.image.util;

public class ImageFilterUtil {
	static{
		System.loadLibrary("ImageFilter");
	}

	public static native void brightness(Object bitmap, float brightness);
	
}
