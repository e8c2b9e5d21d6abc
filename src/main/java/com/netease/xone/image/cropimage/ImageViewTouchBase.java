package com.netease.xone.image.cropimage;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.util.AttributeSet;

import com.netease.xone.widget.LoadingImageView;

/**
 * A loading image view whose picture can be panned and zoomed: a base matrix fits the picture to
 * the screen, the user's pan and zoom are kept on top of it.
 */
public class ImageViewTouchBase extends LoadingImageView {

    /**
     * Fitted picture: its scale and centring offset. Rebuilt for every new bitmap.
     */
    private final Matrix baseMatrix = new Matrix();
    /**
     * The user's pan and zoom, applied after baseMatrix.
     */
    private final Matrix suppMatrix = new Matrix();
    private final Matrix displayMatrix = new Matrix();
    /**
     * Scratch array for reading matrix values. Not safe to share across threads.
     */
    private final float[] values = new float[9];
    private boolean fitToScreen;
    private int screenWidth;
    private int screenHeight;

    public ImageViewTouchBase(Context context) {
        super(context);
    }

    public ImageViewTouchBase(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setFitToScreen(boolean fitToScreen) {
        this.fitToScreen = fitToScreen;
    }

    /** The picture is fitted to this size and also asked for at it. */
    public void setScreenSize(int width, int height) {
        screenWidth = width;
        screenHeight = height;
        // The width and height are also used for the fit in setImageBitmap.
        setResizeSize(width, height);
    }

    @Override
    public void setImageBitmap(Bitmap bitmap) {
        super.setImageBitmap(bitmap);
        // Both matrices are reset, so a new bitmap never keeps the previous picture's zoom or pan.
        baseMatrix.reset();
        suppMatrix.reset();
        // Without fitting, or with no screen size set, the picture is drawn at its own size from
        // the origin.
        if (bitmap != null && fitToScreen && screenWidth > 0 && screenHeight > 0) {
            // The smaller ratio fits the whole picture. For example, a 2160x1080 bitmap on a
            // 1080x1920 screen: min(0.5, 1.78) = 0.5, giving 1080x540, moved down (1920 - 540) / 2
            // = 690.
            float scale = Math.min((float) screenWidth / bitmap.getWidth(),
                    (float) screenHeight / bitmap.getHeight());
            baseMatrix.setScale(scale, scale);
            baseMatrix.postTranslate((screenWidth - bitmap.getWidth() * scale) / 2,
                    (screenHeight - bitmap.getHeight() * scale) / 2);
        }
        setImageMatrix(getDisplayMatrix());
    }

    /** The user's zoom, 1 for the fitted picture. */
    public float getScale() {
        suppMatrix.getValues(values);
        return values[Matrix.MSCALE_X];
    }

    public void zoomTo(float scale, float centerX, float centerY) {
        // The ratio is applied on top of the current zoom. For example, zooming from 2 to 3 posts
        // a scale of 1.5.
        float delta = scale / getScale();
        suppMatrix.postScale(delta, delta, centerX, centerY);
        setImageMatrix(getDisplayMatrix());
        // Re-centres after zooming, so zooming out never leaves the picture off centre.
        center(true, true);
    }

    public void panBy(float dx, float dy) {
        suppMatrix.postTranslate(dx, dy);
        setImageMatrix(getDisplayMatrix());
    }

    /** Centres the picture where it is smaller than the view, else keeps its edges on screen. */
    public void center(boolean horizontal, boolean vertical) {
        if (getDrawable() == null) {
            return;
        }
        RectF rect = new RectF(0, 0, getDrawable().getIntrinsicWidth(), getDrawable().getIntrinsicHeight());
        // The picture's bounds are mapped into view coordinates before they are compared with the
        // view size.
        getDisplayMatrix().mapRect(rect);
        float dx = 0;
        float dy = 0;
        if (horizontal) {
            dx = shift(rect.left, rect.right, getWidth());
        }
        if (vertical) {
            dy = shift(rect.top, rect.bottom, getHeight());
        }
        panBy(dx, dy);
    }

    /**
     * Returns the offset to move the range start..end within 0..size.
     */
    private static float shift(float start, float end, int size) {
        if (end - start < size) {
            // A smaller picture is centred. For example, 540 wide at left 100 in a 1080 view:
            // (1080 - 540) / 2 - 100 = 170, so the left edge moves to 270.
            return (size - (end - start)) / 2 - start;
        }
        // A larger picture may not leave a gap at either edge.
        if (start > 0) {
            return -start;
        }
        if (end < size) {
            return size - end;
        }
        return 0;
    }

    /** Stops a pending load and lets the picture go. */
    public void recycle() {
        cancelLoad();
        setImageDrawable(null);
    }

    /**
     * Returns the same instance on every call, rebuilt each time, so callers must not keep it.
     */
    private Matrix getDisplayMatrix() {
        displayMatrix.set(baseMatrix);
        // postConcat applies the user's pan and zoom after the fit, in view coordinates.
        displayMatrix.postConcat(suppMatrix);
        return displayMatrix;
    }
}
