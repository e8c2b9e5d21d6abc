/*
 * Builds gradient mask images and, in apply, blends a fixed diagonal linear mask into the input
 * through native AddByMask. Each mask is drawn with a dithered shader onto an ARGB bitmap, wrapped
 * as a PixelImage and red/blue swapped. The input gets the same swap before both pixel arrays go
 * to native code, and the result is written back into the input.
 */
package symera.filters;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.RadialGradient;
import android.graphics.Shader;

public class GradientMaskFilter implements Filter {

	private PixelImage createRadialGradientMask(int w, int h, float pixelCenterX, float pixelCenterY, float pixelRadiusRatio) {
		float x0 = (float)w * pixelCenterX;
		float y0 = (float)h * pixelCenterY;
		float min_dim = w > h ? h : w;
		float radius = min_dim * pixelRadiusRatio;

		int[] colors = { Color.WHITE, Color.WHITE, Color.BLACK };
		float[] pos = { 0, 0.5f, 1.f };
		RadialGradient radialGradient = new RadialGradient(w/2, h/2, radius, colors, pos, Shader.TileMode.CLAMP);
		Paint radialGradientPaint = new Paint();
		radialGradientPaint.setDither(true);
		radialGradientPaint.setShader(radialGradient);
		
		Bitmap gradient = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
		Canvas c = new Canvas(gradient);
		c.drawRect(0, 0, w, h, radialGradientPaint);
		
		PixelImage mask = new PixelImage(gradient);
		mask.swapRedBlue();
		return mask;
	}
	
	public PixelImage createCircleMask(int w, int h) {

		int min_dim = w > h ? h / 2 : w / 2;
		RadialGradient radialGradient = new RadialGradient(w/2, h/2, min_dim, Color.WHITE, Color.BLACK, Shader.TileMode.CLAMP);
				
		Paint radialGradientPaint = new Paint();
		radialGradientPaint.setDither(true);
		radialGradientPaint.setShader(radialGradient);
		
		Bitmap gradient = Bitmap.createBitmap(400, 400, Bitmap.Config.ARGB_8888);
		Canvas c = new Canvas(gradient);
		c.drawCircle(200, 200, 200, radialGradientPaint);
		
		PixelImage mask = new PixelImage(gradient);
		mask.swapRedBlue();
		return mask;
	}
	
	/**
	 * Draws a band along a line through (w*centerX, h*centerY) at angle degrees, with r equal to
	 * the shorter side times gradientRadiusRatio. The ramp runs from black through white, across
	 * the middle half of the segment, to black, and CLAMP keeps areas past the ends black. Because
	 * y is negated, the angle turns counterclockwise on screen.
	 */
	public PixelImage createLinearGradientMask(int w, int h, float gradientRadiusRatio, float centerX, float centerY, float angle) {
		float cx = (float)w * centerX;
		float cy = (float)h * centerY;
		float min_dim = w > h ? h: w;
		float r = min_dim * gradientRadiusRatio;

		int x0, y0, x1, y1;
		// Exact 0 and 90 degrees skip trigonometry, so the endpoints lie exactly on one row or
		// column.
		if(angle == 90.f) {
			x0 = x1 = (int)cx;
			y0 = (int)(cy - r);
			y1 = (int)(cy + r);
		}
		else if(angle == 0.f) {
			y0 = y1 = (int)cy;
			x0 = (int)(cx - r);
			x1 = (int)(cx + r);
		}
		else {
			// For apply's 400x300 input at 45 degrees: cx=200, cy=150, r=150 and r*cos≈106.07,
			// giving endpoints (93,256) and (306,43) after truncation.
			x0 = (int)(cx - r * Math.cos(angle * Math.PI / 180));
			y0 = (int)(cy + r * Math.sin(angle * Math.PI / 180));
			x1 = (int)(cx + r * Math.cos(angle * Math.PI / 180));
			y1 = (int)(cy - r * Math.sin(angle * Math.PI / 180));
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
		
		// Centered band, half the shorter side on each side of center, tilted 45 degrees.
		PixelImage mask = createLinearGradientMask(w, h, 0.5f, 0.5f, 0.5f, 45.f);
		in.swapRedBlue();
		int[] in_pix = in.getPixels();
		LibCvFilter.AddByMask(in_pix, mask.getPixels(), w, h);
		in.setPixels(in_pix);
		System.gc();
		return in;
	}
}
