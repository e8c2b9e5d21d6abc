/*
 * Wraps an Android Bitmap together with an int pixel buffer that filters read and write.
 * swapRedBlue fills the buffer from the bitmap, so the pixel accessors and setters work only after
 * it has run; updateBitmap then packs the buffer into outputBitmap and clears it. Width and height
 * are cached and are refreshed by rotate and syncSize when the bitmap changes.
 */
package symera.filters;

import android.graphics.Bitmap;
import android.graphics.Matrix;

import java.nio.Buffer;
import java.nio.IntBuffer;

public class PixelImage {

    protected int[] pixels;
    private int width;
    private int height;
    private String format;
    public Bitmap outputBitmap;

    public Bitmap bitmap;

    public PixelImage(Bitmap b) {
        bitmap = b;
        format = "jpg";
        width = b.getWidth();
        height = b.getHeight();
    }

    public void setBitmap(Bitmap b) {
        bitmap = b;
    }

    public void fill(int color) {
        for (int y = 0; y < getHeight(); y++)
            for (int x = 0; x < getWidth(); x++) {
                setPixel(x, y, color);
            }
    }

    /**
     * Reloads pixels from the current bitmap, discarding earlier edits to the buffer, and rewrites
     * each pixel with red in the low byte, blue in bits 16 to 23 and alpha forced to 0xFF; the
     * channel getters and setRgb use this same layout.
     */
    public void swapRedBlue() {
        pixels = new int[width * height];
        int A, R, G, B;
        bitmap.getPixels(pixels, 0, width, 0, 0, width, height);

        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; ++x) {
                int index = x + y * width;
                // Unpack the channels of the pixel
                R = (pixels[index] >> 16) & 0xFF;
                G = (pixels[index] >> 8) & 0xFF;
                B = (pixels[index] & 0xFF);
                A = 0xFF;
                // Pack the pixels back into an int
                pixels[index] = (B << 16) | (G << 8) | (R) | (A << 24);
            }
        }
    }

    public void rotate(int angle) {
        Matrix rotateMatrix = new Matrix();
        rotateMatrix.postRotate(angle);
        // Uses the cached width and height as the source region, so they must match the bitmap
        // before rotating; a 90 degree turn of 640x480 yields 480x640, which the next lines cache.
        bitmap = Bitmap.createBitmap(bitmap, 0, 0, width, height, rotateMatrix, true);
        width = bitmap.getWidth();
        height = bitmap.getHeight();

        //by calling swapRedBlue, we simultaneously account for [pixels] and [bitmap]
        //we need both because we may access the bitmap directly or work with the pixel data
        swapRedBlue();
    }


    public void setRgb(int x, int y, int r, int g, int b) {
        int pixel = (0xFF << 24) + (b << 16) + (g << 8) + r;

        pixels[x + y * bitmap.getWidth()] = pixel;
    }

    public int getRed(int x, int y) {
        int p = (getPixels()[x + y * width]);
        return (p & 0x000000FF);
    }

    public int getGreen(int x, int y) {
        int p = (getPixels()[x + y * width]);
        return (p & 0x0000FF00) >> 8;
    }

    public int getBlue(int x, int y) {
        int p = (getPixels()[x + y * width]);
        return (p & 0x00FF0000) >> 16;
    }

    public void setPixel(int x, int y, int rgb) {
        pixels[x + y * bitmap.getWidth()] = rgb;
    }

    public void setPixels(int[] newPixels) {
        pixels = newPixels;
    }

    @Override
    public Object clone() {
        return copy();
    }

    /**
     * Shares the same Bitmap; pixels, format and outputBitmap are not carried over, so the copy
     * needs swapRedBlue before any pixel access.
     */
    public PixelImage copy() {
        return new PixelImage(bitmap);
    }

    public int[] getPixels() {
        return pixels;
    }

    /**
     * Limits a channel value to 0..255, so -5 becomes 0 and 300 becomes 255.
     */
    public static int clampChannel(int n) {
        if (n < 0) {
            n = 0;
        } else if (n > 255) {
            n = 255;
        }
        return n;
    }

    // Packs up the pixels into the output Bitmap
    public void updateBitmap() {
        if (pixels != null) {
            IntBuffer buff = IntBuffer.wrap(pixels);
            // Clearing the field means the accessors need swapRedBlue again before use; the
            // wrapped buffer still holds the array for the copy below.
            pixels = null;

            outputBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            outputBitmap.copyPixelsFromBuffer(buff);
            ((Buffer) buff).clear();
        }
    }

    public Bitmap getOutputBitmap() {
        return outputBitmap;
    }

    public Bitmap getBitmap() {
        return bitmap;
    }

    public int getPixel(int x, int y) {
        return pixels[x + y * width];
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    public void setWidth(int w) {
        width = w;
    }

    public void setHeight(int h) {
        height = h;
    }

    public String getFormat() {
        return format;
    }

    public void setFormat(String f) {
        format = f;
    }

    public void syncSize() {
        width = bitmap.getWidth();
        height = bitmap.getHeight();
    }
}
