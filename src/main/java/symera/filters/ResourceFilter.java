/*
 * Loads a drawable resource, scales it to the image's size, and hands both pixel arrays with the
 * dimensions to LibCvFilter.CvXproII, returning the same image with whatever that call leaves in
 * its buffer.
 */
package symera.filters;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

public class ResourceFilter implements Filter {

    Context context;
    int resourceId;

    public ResourceFilter(Context context, int resourceId) {
        this.context = context;
        this.resourceId = resourceId;
    }


    @Override
    public PixelImage apply(PixelImage image) {
        int imageWidth = image.getWidth();
        int imageHeight = image.getHeight();

        Bitmap filterBitmap = BitmapFactory.decodeResource(context.getResources(), resourceId);

        //Resize the bitmap if neccessary
        if (filterBitmap.getWidth() != imageWidth || filterBitmap.getHeight() != imageHeight) {
            filterBitmap = Bitmap.createScaledBitmap(filterBitmap, imageWidth, imageHeight, false);
        }

        int[] filterPixels = new int[imageWidth * imageHeight];
        filterBitmap.getPixels(filterPixels, 0, imageWidth, 0, 0, imageWidth, imageHeight);
        // The bitmap is recycled once its pixels are copied out, since only the int array is
        // needed afterward.
        filterBitmap.recycle();
        System.gc();

        // swapRedBlue reloads the image buffer from its bitmap, so earlier buffer edits are lost;
        // callers still need updateBitmap to produce an output Bitmap.
        image.swapRedBlue();
        int[] imagePixels = image.getPixels();
        LibCvFilter.CvXproII(imagePixels, filterPixels, imageWidth, imageHeight);

        image.setPixels(imagePixels);
        System.gc();
        return image;
    }

}
