package symera.filters;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RadialGradient;
import android.graphics.Shader;

/**
 * Brightens or blends an image around a configurable circle through native AddByMask. The
 * constructor stores a pixel center and a radius ratio. apply checks them, builds a radial mask at
 * the matching position and swaps red and blue in both mask and input before the native blend
 * writes into the input.
 */
public class RadialGradientMaskFilter implements Filter {

	/**
	 * Pixel center; apply requires it to be within 0..w and 0..h.
	 */
	int centerX;

	int centerY;

	/**
	 * Fraction of the shorter image side; apply accepts only 0..1.
	 */
	double radius;

	public RadialGradientMaskFilter(int x, int y, double maskRadius) {
		centerX = x;
		centerY = y;
		radius = maskRadius;
	}

	/**
	 * Draws white out to half the radius, fading to black at the radius, and CLAMP keeps
	 * everything beyond it black. For an 800x600 image with ratio 0.5, the radius is 300, so the
	 * mask is solid white within 150 px of center.
	 */
	private PixelImage createRadialGradientMask(int w, int h,
			float pixelCenterX, float pixelCenterY, double pixelRadiusRatio) {
		float x0 = w * pixelCenterX;
		float y0 = h * pixelCenterY;
		float min_dim = w > h ? h : w;
		float radius = (float)(min_dim * pixelRadiusRatio);

		int[] colors = { Color.WHITE, Color.WHITE, Color.BLACK };
		float[] pos = { 0, 0.5f, 1.f };
		RadialGradient radialGradient = new RadialGradient(x0, y0, radius,
				colors, pos, Shader.TileMode.CLAMP);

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

	@Override
	public PixelImage apply(PixelImage in) {
		int w = in.getWidth();
		int h = in.getHeight();

		// An out-of-range center or radius returns the input unchanged and unswapped.
		if (centerX < 0 || centerY < 0 || centerX > w || centerY > h)
			return in;
		if (radius < 0 || radius > 1)
			return in;

		PixelImage mask = createRadialGradientMask(w, h, (float) centerX / w,
				(float) centerY / h, radius);
		in.swapRedBlue();
		int[] in_pix = in.getPixels();
		LibCvFilter.AddByMask(in_pix, mask.getPixels(), w, h);
		in.setPixels(in_pix);
		System.gc();

		return in;
	}
}
