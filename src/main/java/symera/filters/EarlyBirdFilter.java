/*
 * Runs the native CvEarlyBird effect on an image together with a resource-decoded mask. The mask
 * is scaled to the input's size and copied into an array. The input is then red/blue swapped,
 * processed in place and written back.
 */
package symera.filters;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

public class EarlyBirdFilter implements Filter {
	Context context;
	int resourceId;

	public EarlyBirdFilter(Context ctx, int resId) {
		context = ctx;
		resourceId = resId;
	}

	@Override
	public PixelImage apply(PixelImage in) {
		int w = in.getWidth();
		int h = in.getHeight();

		// mask
		Bitmap mask_bitmap = BitmapFactory.decodeResource(
				context.getResources(), resourceId);
		// A mismatched mask is stretched so that it supplies exactly w*h pixels.
		if (mask_bitmap.getWidth() != w || mask_bitmap.getHeight() != h)
			mask_bitmap = Bitmap.createScaledBitmap(mask_bitmap, w, h, false);
		int[] mask_pix = new int[w * h];
		mask_bitmap.getPixels(mask_pix, 0, w, 0, 0, w, h);
		mask_bitmap.recycle();
		System.gc();

		in.swapRedBlue();
		int[] in_pix = in.getPixels();
		LibCvFilter.CvEarlyBird(in_pix, mask_pix, w, h);
		in.setPixels(in_pix);
		System.gc();
		return in;
	}
}
