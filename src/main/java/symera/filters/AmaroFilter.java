/*
 * Applies the native CvAmaro effect to an image, combining it with a mask bitmap decoded from the
 * resource id given at construction. The mask is decoded, stretched to the input's size, copied
 * into an int array and recycled. The input's red and blue channels are then swapped, its pixels
 * are processed in place, and they are stored back.
 */
package symera.filters;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

public class AmaroFilter implements Filter {
    Context context;
    int resourceId;

    public AmaroFilter(Context ctx, int resId) {
        context = ctx;
        resourceId = resId;
    }

    @Override
    public PixelImage apply(PixelImage in) {
        int w = in.getWidth();
        int h = in.getHeight();

        // mask
        Bitmap mask_bitmap = BitmapFactory.decodeResource(context.getResources(), resourceId);
        // The native call reads w*h mask pixels, so a mask of any other size is stretched without
        // filtering, for example 200x100 to 400x300.
        if(mask_bitmap.getWidth() != w || mask_bitmap.getHeight() != h)
            mask_bitmap = Bitmap.createScaledBitmap(mask_bitmap, w, h, false);
        int[] mask_pix = new int[w * h];
        mask_bitmap.getPixels(mask_pix, 0, w, 0, 0, w, h);
        mask_bitmap.recycle();
        System.gc();

        in.swapRedBlue();
        int[] in_pix = in.getPixels();
        LibCvFilter.CvAmaro(in_pix, mask_pix, w, h);
        in.setPixels(in_pix);
        System.gc();
        return in;
    }
}
