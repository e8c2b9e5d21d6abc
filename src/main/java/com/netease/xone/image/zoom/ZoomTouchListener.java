/*
 * Turns single-finger drags into calls on a ZoomController, which must be set before the first
 * touch. In ZOOM mode a vertical drag zooms around the press point, and in PAN mode the drag moves
 * the image. A press released within 5 pixels of its start finishes the activity unless
 * finishOnTap is off.
 */
package com.netease.xone.image.zoom;

import android.app.Activity;
import android.view.MotionEvent;
import android.view.View;

public class ZoomTouchListener implements View.OnTouchListener {
	
	private float downX;
	private float downY;
	private float lastX;
	private float lastY;
	private boolean isTap;
	private ZoomController controller;
	private ZoomMode mode = ZoomMode.ZOOM;
	private boolean finishOnTap = true;
	private Activity activity;

	public ZoomTouchListener(Activity activity) {
		this.activity = activity;
	}
	
	public ZoomMode getMode() {
		return mode;
	}

	public void setController(ZoomController controller) {
		this.controller = controller;
	}

	public void setMode(ZoomMode mode) {
		this.mode = mode;
	}

	public void setFinishOnTap(boolean finishOnTap) {
		this.finishOnTap = finishOnTap;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		int action = event.getAction();
		float posX = event.getX();
		float posY = event.getY();

		switch (action) {
		case MotionEvent.ACTION_DOWN:
			downX = posX;
			downY = posY;
			lastX = posX;
			lastY = posY;
			isTap = true;
			// fall through: a press also applies the (zero) move
		case MotionEvent.ACTION_MOVE:
			final float diffX = (posX - lastX) / v.getWidth();
			final float diffY = (posY - lastY) / v.getHeight();

			if (mode == ZoomMode.ZOOM) {
				// Dragging up a full view height multiplies the zoom by 20, and dragging down a
				// full height multiplies it by 1/20. With no movement, as on the press itself, the
				// factor is 20^0 = 1.
				final float zoomFactor = (float) Math.pow(20, -diffY);
				final float zoomCenterX = downX / v.getWidth();
				final float zoomCenterY = downY / v.getHeight();
				controller.zoom(zoomFactor, zoomCenterX, zoomCenterY);
			} else {
				controller.pan(-diffX, -diffY);
			}
			lastX = posX;
			lastY = posY;

			if (Math.abs(lastX - downX) > 5 || Math.abs(lastY - downY) > 5) {
				isTap = false;
			}

			break;
		case MotionEvent.ACTION_UP:
			if (isTap && finishOnTap) {
				activity.finish();
			}
			break;
		}

		return true;
	}
}
