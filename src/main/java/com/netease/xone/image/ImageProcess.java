/*
 * Applies one of nine native image effects to a bitmap, using a library loaded when the class
 * initializes. applyEffect copies the bitmap's pixels into a static int array and passes it, with
 * the width and height, to the matching native function. It then builds a new ARGB_4444 bitmap
 * from the array that comes back. The dimensions and the pixel buffer are static fields shared by
 * every call, and the buffer is cleared after a successful build.
 */
package com.netease.xone.image;

import android.content.Context;
import android.graphics.Bitmap;

public class ImageProcess {

    public static final int EFFECT_SKETCH = 1;

    public static final int EFFECT_FILM = 2;

    public static final int EFFECT_JAPAN = 3;

    public static final int EFFECT_LOMO = 4;

    public static final int EFFECT_SPEIA = 5;

    public static final int EFFECT_BLACK_WHITE = 6;

    public static final int EFFECT_WHITENING = 7;

    public static final int EFFECT_ENHANCE = 8;

    public static final int EFFECT_TILT_SHIFT = 9;

    private static final String TAG = "ImageProcess";

    /**
     * Set by loadPixels, then read by the native call and createBitmap in the same applyEffect
     * call.
     */
    private static int imageHeight, imageWidth;

    /**
     * Row-major ARGB pixels with width*height entries, replaced by each native call's return
     * value.
     */
    private static int[] pixels;

    static
    {
        // If the native library cannot be loaded, class initialization fails and none of these
        // methods can be used.
        System.loadLibrary("image_process");
    }

    /**
     * Returns null for a null or recycled input, the same bitmap object when effect is 0, and a
     * new bitmap otherwise.
     */
    public static Bitmap applyEffect(Context context, Bitmap bitmap, int effect) {
        Bitmap result = bitmap;
        if (isBitmapInvalid(result)) {
            result = null;
        } else if (effect != 0) {
            loadPixels(result);
            switch (effect) {
                case EFFECT_SKETCH:
                    // Each case catches exceptions from its native call and turns them into a null
                    // buffer, which gives a null result below.
                    try {
                        pixels = sketchWithImage(pixels, imageWidth, imageHeight);
                    } catch (Exception e) {
                        pixels = null;
                    }
                    break;
                case EFFECT_FILM:
                    try {
                        pixels = filmWithImage(pixels, imageWidth, imageHeight);
                    } catch (Exception e) {
                        pixels = null;
                    }
                    break;
                case EFFECT_JAPAN:
                    try {
                        pixels = japanWithImage(pixels, imageWidth, imageHeight);
                    } catch (Exception e) {
                        pixels = null;
                    }
                    break;
                case EFFECT_LOMO:
                    try {
                        pixels = lomoWithImage(pixels, imageWidth, imageHeight);
                    } catch (Exception e) {
                        pixels = null;
                    }
                    break;
                case EFFECT_SPEIA:
                    try {
                        pixels = speiaWithImage(pixels, imageWidth, imageHeight);
                    } catch (Exception e) {
                        pixels = null;
                    }
                    break;
                case EFFECT_BLACK_WHITE:
                    try {
                        pixels = blackWhiteWithImage(pixels, imageWidth, imageHeight);
                    } catch (Exception e) {
                        pixels = null;
                    }
                    break;
                case EFFECT_WHITENING:
                    try {
                        pixels = whiteningWithImage(pixels, imageWidth, imageHeight);
                    } catch (Exception e) {
                        pixels = null;
                    }
                    break;
                case EFFECT_ENHANCE:
                    try {
                        pixels = enhanceWithImage(pixels, imageWidth, imageHeight);
                    } catch (Exception e) {
                        pixels = null;
                    }
                    break;
                case EFFECT_TILT_SHIFT:
                    try {
                        pixels = tiltShiftWithImage(pixels, imageWidth, imageHeight);
                    } catch (Exception e) {
                        pixels = null;
                    }
                    break;
                // An unknown nonzero effect leaves the loaded pixels as they are, so the result is
                // an unprocessed copy in ARGB_4444.
                default:
                    break;
            }
            // A null array returned by a native call is handled the same way as a thrown
            // exception.
            if (pixels == null) {
                result = null;
            } else {
                result = Bitmap.createBitmap(pixels, imageWidth, imageHeight, Bitmap.Config.ARGB_4444);
                clearPixels();
            }
        }
        return result;
    }

    public static void clearPixels() {
        pixels = null;
    }

    private static void loadPixels(Bitmap bitmap) {
        imageWidth = bitmap.getWidth();
        imageHeight = bitmap.getHeight();

        pixels = null;
        // For example, a 200x100 bitmap allocates 20000 ints. The old reference is dropped first
        // so that array can be collected.
        pixels = new int[imageWidth * imageHeight];

        // Offset 0 and stride imageWidth pack the rows back to back with no gaps.
        bitmap.getPixels(pixels, 0, imageWidth, 0, 0, imageWidth, imageHeight);
    }

    private static boolean isBitmapInvalid(Bitmap bitmap) {
        return null == bitmap || bitmap.isRecycled();
    }

    /**
     * Each native effect gets the pixel array and its dimensions. createBitmap reads its return
     * value with the same width and height, so it needs at least width*height entries.
     */
    private native static int[] sketchWithImage(int[] pixels, int width, int height);

    private native static int[] filmWithImage(int[] pixels, int width, int height);

    private native static int[] japanWithImage(int[] pixels, int width, int height);

    private native static int[] lomoWithImage(int[] pixels, int width, int height);

    private native static int[] speiaWithImage(int[] pixels, int width, int height);

    private native static int[] blackWhiteWithImage(int[] pixels, int width, int height);

    private native static int[] whiteningWithImage(int[] pixels, int width, int height);

    private native static int[] enhanceWithImage(int[] pixels, int width, int height);

    private native static int[] tiltShiftWithImage(int[] pixels, int width, int height);
}
