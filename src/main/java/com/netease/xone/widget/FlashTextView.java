/*
 * TextView that draws its own text and sweeps a bitmap across it so the glyphs appear to shine.
 * onDraw paints the text into an offscreen layer, then draws the bitmap at the Scroller's current
 * x with SRC_ATOP so it shows only over text pixels. When the scroll ends, startFlash begins a new
 * pass, and the invalidate at the end of each draw keeps the loop going. Shadow settings are
 * captured by the setShadowLayer override and drawn as a separate pass beneath the layer.
 */
package com.netease.xone.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.view.animation.LinearInterpolator;
import android.widget.Scroller;
import android.widget.TextView;

import com.netease.xone.R;

public class FlashTextView extends TextView {
	public static final int DIRECTION_RIGHT_TO_LEFT = 0;
	public static final int DIRECTION_LEFT_TO_RIGHT = 1;

	private Bitmap flashBitmap; 
	private Rect bitmapRect;
	private int duration;
	/**
	 * 0 is DIRECTION_RIGHT_TO_LEFT, which startFlash also uses for any unknown value.
	 */
	private int direction = 0;
	private Scroller scroller;
	private Paint flashPaint;
	private TextPaint textPaint;
    private float shadowRadius;
    private float shadowDx;
    private float shadowDy;
    private int shadowColor;
    private boolean shadowDisabled = false;

	public FlashTextView(Context context) {
		this(context, null);
	}

	public FlashTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	/**
	 * Left to right starts at -width and moves width plus twice the bitmap width; with width 200
	 * and a 50-px bitmap it runs from -200 to 100. Right to left starts at width plus one bitmap
	 * width and moves back the same distance, here 250 to -50.
	 */
	private void startFlash() {
		switch (direction) {
		case DIRECTION_LEFT_TO_RIGHT:
			scroller.startScroll(
					-getMeasuredWidth(),
					0,
					getMeasuredWidth() + flashBitmap.getWidth() * 2, 0,
					duration);
			break;
		case DIRECTION_RIGHT_TO_LEFT:
		default:
			scroller.startScroll(
					getMeasuredWidth() + flashBitmap.getWidth(),
					0,
					-(getMeasuredWidth() + flashBitmap.getWidth() * 2), 0,
					duration);
			break;
		}
	}

	private void init(Context context) {
		textPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
		textPaint.density = getResources().getDisplayMetrics().density;
		flashPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
		// SRC_ATOP keeps the destination alpha, so the bitmap lands only where text was drawn in
		// the layer.
		flashPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_ATOP));
		scroller = new Scroller(context, new LinearInterpolator());
		bitmapRect = new Rect();
		// Each sweep lasts 2000 ms at constant speed from the linear interpolator.
		duration = 2000;
		flashBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.bg_text_flash);
	}
	
	private boolean hasTextShadow() {
		// A zero radius means no shadow was set.
		return shadowRadius != 0;
	}
	
	public void setFlashBitmapResource(int resId) {
		flashBitmap = BitmapFactory.decodeResource(getResources(), resId);
	}
	
	public void setFlashBitmap(Bitmap bitmap) {
		flashBitmap = bitmap;
	}
	
	public void setShadowDisabled(boolean disabled) {
		shadowDisabled = disabled;
	}

	public void setDuration(int duration) {
		this.duration = duration;
	}

	public void setDirection(int direction) {
		this.direction = direction;
	}

	@Override
	protected void onDraw(Canvas canvas) {
		// The shadowed copy is drawn before the layer is opened, so the shadow stays beneath and
		// does not widen the area the flash can cover.
		if(hasTextShadow() && !shadowDisabled) {
			textPaint.setShadowLayer(shadowRadius, shadowDx, shadowDy, shadowColor);
			// Text is drawn at x 0 with its baseline at the text size; TextView's own onDraw is
			// never called, so this replaces its text drawing.
			canvas.drawText(getText().toString(), 0, getTextSize(), textPaint);
		}
		
		canvas.saveLayer(null, null, Canvas.MATRIX_SAVE_FLAG
				| Canvas.CLIP_SAVE_FLAG | Canvas.HAS_ALPHA_LAYER_SAVE_FLAG
				| Canvas.FULL_COLOR_LAYER_SAVE_FLAG
				| Canvas.CLIP_TO_LAYER_SAVE_FLAG);
		
		// Size and color are copied from the TextView on each frame so later changes show up.
		textPaint.setTextSize(getTextSize());
		textPaint.setColor(getTextColors().getDefaultColor());
		// Inside the layer the shadow is turned off so only glyph pixels act as the mask.
		if(hasTextShadow() && !shadowDisabled) {
			textPaint.setShadowLayer(0, 0, 0, 0);
		}
		canvas.drawText(getText().toString(), 0, getTextSize(), textPaint);
		
		// computeScrollOffset advances the sweep; once it reports done, a new pass starts and this
		// frame draws no flash.
		if (scroller.computeScrollOffset()) {
			int currX = scroller.getCurrX();
			bitmapRect.set(currX, 0, currX + flashBitmap.getWidth(),
					getMeasuredHeight());
			canvas.drawBitmap(flashBitmap, null, bitmapRect, flashPaint);
		} else {
			startFlash();
		}
		
		canvas.restore();
		
		// Requesting another draw on every frame keeps the sweep running for as long as the view
		// is drawn.
		invalidate();
	}
	
	/**
	 * Values are kept for onDraw instead of being passed to TextView; the null check covers calls
	 * made before init creates the paint, such as from the superclass constructor.
	 */
	@Override
	public void setShadowLayer (float radius, float dx, float dy, int color) {
		shadowRadius = radius;
		shadowDx = dx;
		shadowDy = dy;
		shadowColor = color;
		if (textPaint != null) {
			textPaint.setShadowLayer(radius, dx, dy, color);
		}
	}
}
