/*
 * Holds the bitmap aspect ratio over the view aspect ratio, so 2000x1000 in 1000x1000 gives 2, and
 * is marked changed only on a new value.
 */
package com.netease.xone.image.zoom;

import java.util.Observable;

public class ZoomScale extends Observable {
	private float scale;

	public float getScale() {
		return scale;
	}

	public void updateScale(float viewWidth, float viewHeight,
			float bitmapWidth, float bitmapHeight) {
		final float scale = (bitmapWidth / bitmapHeight)
				/ (viewWidth / viewHeight);
		if (scale != this.scale) {
			this.scale = scale;
			setChanged();
		}
	}
}
