/*
 * Applies pan and zoom gestures to a ZoomState that this class owns, then clamps and notifies the
 * state's observers. The zoom factor stays within fixed bounds, and the centre is kept where the
 * image still covers the view. A ZoomScale must be given through setZoomScale before pan or zoom
 * is called, and the state is clamped again whenever that scale changes.
 */
package com.netease.xone.image.zoom;

import java.util.Observable;
import java.util.Observer;

public class ZoomController implements Observer {
	private static final float MAX_SCALE = 16f;
	private static final float MIN_SCALE = 0.1f;
	private final ZoomState zoomState = new ZoomState();
	private ZoomScale zoomScale;

	private float getBorderMargin(float zoom) {
		// This is the margin allowed on each side of the centre 0.5. Zoom 2 gives 0.5*(1/2) =
		// 0.25, so the position may range from 0.25 to 0.75, while any zoom up to 1 gives 0 and
		// pins the position at 0.5.
		return Math.max(0, 0.5f * ((zoom - 1) / zoom));
	}

	private void clampPosition() {
		float scale = zoomScale.getScale();
		final float zoomX = zoomState.getWidthRatio(scale);
		final float zoomY = zoomState.getHeightRatio(scale);
		final float posXMin = 0.5f - getBorderMargin(zoomX);
		final float posXMax = 0.5f + getBorderMargin(zoomX);
		final float posYMin = 0.5f - getBorderMargin(zoomY);
		final float posYMax = 0.5f + getBorderMargin(zoomY);

		if (zoomState.getPosX() > posXMax) {
			zoomState.setPosX(posXMax);
		}
		if (zoomState.getPosX() < posXMin) {
			zoomState.setPosX(posXMin);
		}
		if (zoomState.getPosY() > posYMax) {
			zoomState.setPosY(posYMax);
		}
		if (zoomState.getPosY() < posYMin) {
			zoomState.setPosY(posYMin);
		}
	}

	private void clampScale() {
		if (zoomState.getScale() > MAX_SCALE) {
			zoomState.setScale(MAX_SCALE);
		}
		if (zoomState.getScale() < MIN_SCALE) {
			zoomState.setScale(MIN_SCALE);
		}
	}

	public ZoomState getZoomState() {
		return zoomState;
	}

	public void setZoomScale(ZoomScale zoomScale) {
		if (this.zoomScale != null) {
			this.zoomScale.deleteObserver(this);
		}
		this.zoomScale = zoomScale;
		this.zoomScale.addObserver(this);
	}

	public boolean isZoomed() {
		return zoomState.isZoomed();
	}

	public void pan(float panX, float panY) {
		float scale = zoomScale.getScale();
		zoomState
				.setPosX(zoomState.getPosX() + panX
						/ zoomState.getWidthRatio(scale));
		zoomState.setPosY(zoomState.getPosY() + panY
				/ zoomState.getHeightRatio(scale));
		clampPosition();
		zoomState.notifyObservers();
	}

	public void zoom(float zoomFactor, float zoomCenterX, float zoomCenterY) {
		float scale = zoomScale.getScale();
		final float oldZoomX = zoomState.getWidthRatio(scale);
		final float oldZoomY = zoomState.getHeightRatio(scale);
		zoomState.setScale(zoomState.getScale() * zoomFactor);
		clampScale();
		final float newZoomX = zoomState.getWidthRatio(scale);
		final float newZoomY = zoomState.getHeightRatio(scale);
		zoomState.setPosX(zoomState.getPosX()
				+ (zoomCenterX - 0.5f) * ((1 / oldZoomX) - (1 / newZoomX)));
		zoomState.setPosY(zoomState.getPosY()
				+ (zoomCenterY - 0.5f) * ((1 / oldZoomY) - (1 / newZoomY)));
		clampPosition();
		zoomState.notifyObservers();
	}

	@Override
	public void update(Observable observable, Object data) {
		clampScale();
		clampPosition();
	}
}
