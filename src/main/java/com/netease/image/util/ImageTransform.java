/*
 * Scales, crops and rotates bitmaps with Matrix-based Bitmap.createBitmap, and falls back to
 * returning the input when memory runs out. When cleanSource is set, each method recycles the
 * input only if a different bitmap is returned.
 */
package com.netease.image.util;

import android.graphics.Bitmap;
import android.graphics.Matrix;

public class ImageTransform {
	/**
	 * Unfiltered uniform scale; for example, 0.5 on 400x300 gives 200x150.
	 */
	public static Bitmap scaleBitmap(Bitmap bitmap, float scale, boolean cleanSource) {
		Bitmap output = null;
		if (bitmap != null) {
			Matrix m = new Matrix();
			m.postScale(scale, scale);
			try {
				output = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(),bitmap.getHeight(), m, false);
			} catch (OutOfMemoryError e) {
				output = bitmap;
			}
		}
		if (cleanSource && output != bitmap) {
			bitmap.recycle();
		}
		return output;
	}

	/**
	 * 按比例缩放并裁剪到期望的宽高，保持显示比例。<br>
	 * 水平方向居中裁剪，垂直方向从上部三分之一处裁剪。<br>
	 * expectWidth或expectHeight不大于0时，认为不是按这个方向裁剪，只按另一方向等比例缩放。<br>
	 * cleanSource为true且生成了新图时，回收原图。
	 */
	public static Bitmap scaleCenterCrop(Bitmap bitmap, int expectWidth, int expectHeight, boolean cleanSource) {
		Bitmap output = bitmap;
		if (bitmap != null) {
			if (expectWidth > 0 && expectHeight > 0) {
				int oriWidth = bitmap.getWidth();
				int oriHeight = bitmap.getHeight();
				if (expectWidth != oriWidth || expectHeight != oriHeight) {
					Matrix m = new Matrix();
					// The crop rule matches BitmapHelper.resizeBitmap: use the smaller ratio,
					// center horizontally, and place the crop about a third of the way down. For
					// example, 900x600 to 300x300 takes a 600x600 crop at x = 150, y = 0.
					float mScale = (float) oriWidth / expectWidth;
					float scale = (float) oriHeight / expectHeight;
					if (!(mScale < scale))
						mScale = scale;
					int destWidth = (int) (expectWidth * mScale);
					int destHeight = (int) (expectHeight * mScale);
					if (destWidth > oriWidth)
						destWidth = oriWidth;
					if (destHeight > oriHeight)
						destHeight = oriHeight;
					m.setScale(1.0f / mScale, 1.0f / mScale);
					int x = (oriWidth - destWidth) >> 1;

					int y = oriHeight / 3 - destHeight / 2;
					if (y < 0)
						y = 0;

					try {
						output = Bitmap.createBitmap(bitmap, x, y, destWidth, destHeight, m, true);
					} catch (OutOfMemoryError e) {
						output = bitmap;
					}
				}
			} else if (expectWidth > 0) {
				int oriWidth = bitmap.getWidth();
				if (oriWidth != expectWidth) {
					// With only one side given, the image is scaled proportionally; for example,
					// width 100 on 400x300 gives 100x75. false is passed so recycling happens
					// once, below.
					float scale = 1f * expectWidth / oriWidth;
					output = scaleBitmap(bitmap, scale, false);
				}
			} else if (expectHeight > 0) {
				int oriHeight = bitmap.getHeight();
				if (oriHeight != expectHeight) {
					float scale = 1f * expectHeight / oriHeight;
					output = scaleBitmap(bitmap, scale, false);
				}
			}
		}
		if (cleanSource && output != bitmap) {
			bitmap.recycle();
		}
		return output;
	}

	public static Bitmap rotateBitmap(Bitmap bitmap, int angle, boolean cleanSource) {
		Bitmap output = null;
		if (bitmap != null) {
			Matrix m = new Matrix();
			// The rotation is about the origin, and createBitmap sizes the output to the rotated
			// bounds.
			m.postRotate(angle);
			try {
				output = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), m, false);
			} catch (OutOfMemoryError e) {
				output = bitmap;
			}
		}
		if (cleanSource && output != bitmap) {
			bitmap.recycle();
		}
		return output;
	}

}
