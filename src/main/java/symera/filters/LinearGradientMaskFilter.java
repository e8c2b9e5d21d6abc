/*
 * Blends a configurable linear gradient band into an image through native AddByMask. The
 * constructor stores a pixel start point, an angle and a strength. apply validates these, turns
 * the start point into fractions of the image size and builds the mask. The mask and the input are
 * both red/blue swapped before the native blend writes into the input.
 */
package symera.filters;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Shader;

public class LinearGradientMaskFilter implements Filter {
	/**
	 * Band center in pixels; apply requires it to lie within 0..w and 0..h.
	 */
	int startX;
	int startY;
	/**
	 * Degrees; apply accepts only 0..180.
	 */
	double angle;
	/**
	 * Fraction of the shorter side used as the band's half-length; apply accepts only 0..1.
	 */
	double strength;
	
	public LinearGradientMaskFilter(int x, int y, double angle, double percentage) {
		startX = x;
		startY = y;
		this.angle = angle;
		this.strength = percentage;
	}
	
	/**
	 * Pins a into [min, max]; for example, clamp(-20,0,400)=0 and clamp(500,0,400)=400.
	 */
	private int clamp(int a, int min, int max) {
		return (a < min || a > max) ? (a < min ? min : max) : a;
	}

	/**
	 * Works like a fixed-parameter linear mask, except that each endpoint is clamped into the
	 * image bounds. A long band is therefore shortened at the image edge rather than extending
	 * past it.
	 */
	public PixelImage createLinearGradientMask(int w, int h,
			double gradientStrength, float centerX, float centerY, double angle) {
		float cx = (float)w * centerX;
		float cy = (float)h * centerY;
		float min_dim = w > h ? h: w;
		double r = min_dim * gradientStrength;

		int x0, y0, x1, y1;
		if(angle == 90) {
			x0 = x1 = (int)cx;
			y0 = clamp((int)(cy - r), 0, h);
			y1 = clamp((int)(cy + r), 0, h);
		}
		else if(angle == 0) {
			y0 = y1 = (int)cy;
			x0 = clamp((int)(cx - r), 0, w);
			x1 = clamp((int)(cx + r), 0, w);
		}
		else {
			x0 = clamp((int)(cx - r * Math.cos(angle * Math.PI / 180)), 0, w);
			y0 = clamp((int)(cy + r * Math.sin(angle * Math.PI / 180)), 0, h);
			x1 = clamp((int)(cx + r * Math.cos(angle * Math.PI / 180)), 0, w);
			y1 = clamp((int)(cy - r * Math.sin(angle * Math.PI / 180)), 0, h);
		}

		int[] colors = { Color.BLACK, Color.WHITE, Color.WHITE, Color.BLACK };
		float[] pos = { 0, 0.25f, 0.75f, 1.f };
		LinearGradient gradient = new LinearGradient(x0, y0, x1, y1, 
				colors, pos, Shader.TileMode.CLAMP);

		Paint gradientPaint = new Paint();
		gradientPaint.setDither(true);
		gradientPaint.setShader(gradient);
		
		Bitmap mask_bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
		Canvas c = new Canvas(mask_bitmap);
		c.drawRect(0, 0, w, h, gradientPaint);
		
		PixelImage mask = new PixelImage(mask_bitmap);
		mask.swapRedBlue();
		return mask;
	}
	
	@Override
	public PixelImage apply(PixelImage in) {
		int w = in.getWidth();
		int h = in.getHeight();
		
		// Any invalid parameter returns the input untouched, which also skips the red/blue swap
		// the normal path performs.
		if(startX < 0 || startY < 0 || startX > w || startY > h)
			return in;
		if(strength < 0 || strength > 1)
			return in;
		if(angle < 0 || angle > 180)
			return in;
		
		// Converts back to fractions, which the mask builder multiplies by w and h again; for
		// example, startX=100 on w=400 gives 0.25 and cx=100.
		float xRatio = (float)startX / w;
		float yRatio = (float)startY / h;
		PixelImage mask = createLinearGradientMask(w, h, strength, xRatio, yRatio, angle);
		in.swapRedBlue();
		int[] in_pix = in.getPixels();
		LibCvFilter.AddByMask(in_pix, mask.getPixels(), w, h);
		in.setPixels(in_pix);
		System.gc();
		return in;
	}
}
