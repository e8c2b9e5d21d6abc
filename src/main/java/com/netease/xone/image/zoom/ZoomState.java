/*
 * An observable centre position, given as fractions of the image with 0.5 as the middle, plus a
 * zoom factor and one optional listener. Setters mark the state changed only when the value is
 * new, so notifyObservers reaches observers only after a real change.
 */
package com.netease.xone.image.zoom;

import java.util.Observable;

public class ZoomState extends Observable {
	
	private float posX;
	private float posY;
	private float scale;

	private OnZoomChangedListener listener;

	public ZoomState() {
		reset();
	}

	public float getPosX() {
		return posX;
	}

	public void setPosX(float posX) {
		if (posX != this.posX) {
			this.posX = posX;
			setChanged();
		}
	}

	public void setListener(OnZoomChangedListener listener) {
		this.listener = listener;
	}

	public float getPosY() {
		return posY;
	}

	public void setPosY(float posY) {
		if (posY != this.posY) {
			this.posY = posY;
			setChanged();
		}
	}

	public float getScale() {
		return scale;
	}

	public void setScale(float scale) {
		if (scale != this.scale) {
			this.scale = scale;
			setChanged();
		}
		// The listener hears every setScale call, even when the value does not change.
		notifyListener();
	}

	public float getWidthRatio(float zoomScale) {
		// Of this ratio and getHeightRatio, one equals the zoom and the other is no larger, so at
		// zoom 1 the whole image fits inside the view.
		return Math.min(scale, scale * zoomScale);
	}

	public ZoomState reset() {
		setPosX(0.5f);
		setPosY(0.5f);
		setScale(1f);
		notifyObservers();
		return this;
	}

	public float getHeightRatio(float zoomScale) {
		return Math.min(scale, scale / zoomScale);
	}

	public boolean isZoomed() {
		return this.getPosX() != 0.5f || this.getPosY() != 0.5f
				|| this.getScale() != 1f;
	}

	public void notifyListener() {
		if (listener != null) {
			listener.onZoomChanged();
		}
	}
}
