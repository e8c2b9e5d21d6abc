/*
 * Draws a bitmap scaled and panned by a ZoomState, and redraws whenever that state notifies its
 * observers. Each draw turns the state's centre position and zoom ratios into a source rectangle
 * in the bitmap and a destination rectangle in the view. Both rectangles are trimmed where the
 * source would run off the bitmap. The view also owns a ZoomScale, the bitmap aspect ratio divided
 * by the view aspect ratio, which it recomputes after every layout and for each new bitmap.
 */
package com.netease.xone.image.zoom;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.util.AttributeSet;
import android.widget.ImageView;

import java.util.Observable;
import java.util.Observer;

public class ImageZoomView extends ImageView implements Observer {
	/**
	 * Bitmap filtering smooths the image when drawBitmap stretches or shrinks the source
	 * rectangle.
	 */
	private final Paint paint = new Paint(Paint.FILTER_BITMAP_FLAG);
	private final Rect srcRect = new Rect();
	private final Rect dstRect = new Rect();
	private ZoomState zoomState;
	private ZoomScale zoomScale = new ZoomScale();

	public ImageZoomView(Context context, AttributeSet attributes) {
		super(context, attributes);
		setZoomState(new ZoomState());
	}

	private void updateScale() {
		Bitmap bitmap = null;
		if (getDrawable() != null) {
			// The drawable must be a BitmapDrawable, because any other drawable type fails this
			// cast.
			bitmap = ((BitmapDrawable) getDrawable()).getBitmap();
		}
		if (bitmap != null) {
			zoomScale.updateScale(getWidth(), getHeight(), bitmap.getWidth(),
					bitmap.getHeight());
			// This reaches observers only when updateScale produced a new value, since ZoomScale
			// marks itself changed only then.
			zoomScale.notifyObservers();
		}
	}

	public ZoomState getZoomState() {
		return zoomState;
	}

	public void setZoomState(ZoomState state) {
		if (zoomState != null) {
			// Detaching stops the previous state from triggering redraws of this view.
			zoomState.deleteObserver(this);
		}
		zoomState = state;
		if (zoomState != null) {
			zoomState.addObserver(this);
		}
		invalidate();
	}

	public ZoomScale getZoomScale() {
		return zoomScale;
	}

	@Override
	protected void onDraw(Canvas canvas) {
		Bitmap bitmap = null;
		if (getDrawable() != null) {
			bitmap = ((BitmapDrawable) getDrawable()).getBitmap();
		}

		if (zoomState != null) {
			if (bitmap != null && !bitmap.isRecycled()) {
				final int viewWidth = getWidth();
				final int viewHeight = getHeight();
				final int bitmapWidth = bitmap.getWidth();
				final int bitmapHeight = bitmap.getHeight();

				final float panX = zoomState.getPosX();
				final float panY = zoomState.getPosY();
				// This gives view pixels per bitmap pixel. For example, a 2000x1000 bitmap in a
				// 1000x1000 view has scale 2, so at zoom 1 zoomX = 1*1000/2000 = 0.5 and zoomY =
				// 0.5*1000/1000 = 0.5, the same factor on both axes.
				final float zoomX = zoomState.getWidthRatio(zoomScale.getScale())
						* viewWidth / bitmapWidth;
				final float zoomY = zoomState.getHeightRatio(zoomScale.getScale())
						* viewHeight / bitmapHeight;

				// Setup source and destination rectangles
				srcRect.left = (int) (panX * bitmapWidth - viewWidth
						/ (zoomX * 2));
				srcRect.top = (int) (panY * bitmapHeight - viewHeight
						/ (zoomY * 2));
				srcRect.right = (int) (srcRect.left + viewWidth / zoomX);
				srcRect.bottom = (int) (srcRect.top + viewHeight / zoomY);
				dstRect.left = 0;
				dstRect.top = 0;
				dstRect.right = viewWidth;
				dstRect.bottom = viewHeight;

				// Adjust source rectangle so that it fits within the source
				// image.
				if (srcRect.left < 0) {
					dstRect.left += -srcRect.left * zoomX;
					srcRect.left = 0;
				}
				if (srcRect.right > bitmapWidth) {
					dstRect.right -= (srcRect.right - bitmapWidth) * zoomX;
					srcRect.right = bitmapWidth;
				}
				if (srcRect.top < 0) {
					// In that example with both positions at 0.5, the source spans rows -500 to
					// 1500. This branch and the next each move a dstRect edge in by 500*0.5 = 250,
					// so the image is drawn in view rows 250 to 750.
					dstRect.top += -srcRect.top * zoomY;
					srcRect.top = 0;
				}
				if (srcRect.bottom > bitmapHeight) {
					dstRect.bottom -= (srcRect.bottom - bitmapHeight) * zoomY;
					srcRect.bottom = bitmapHeight;
				}

				canvas.drawBitmap(bitmap, srcRect, dstRect, paint);
			}
		} else {
			super.onDraw(canvas);
		}
	}

	@Override
	protected void onLayout(boolean changed, int left, int top, int right,
			int bottom) {
		super.onLayout(changed, left, top, right, bottom);
		updateScale();
		if (zoomState != null) {
			// The listener hears of every layout, since the view size and the fit may have
			// changed.
			zoomState.notifyListener();
		}
	}

	@Override
	public void setImageBitmap(Bitmap bitmap) {
		super.setImageBitmap(bitmap);
		updateScale();
		invalidate();
	}

	@Override
	public void update(Observable observable, Object data) {
		if (isShown()) {
			invalidate();
		}
	}
}
