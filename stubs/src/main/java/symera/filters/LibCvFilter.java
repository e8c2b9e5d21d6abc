package symera.filters;

/**
 * Stand-in for the absent native filter library (libcvfilter). The native code is not available,
 * so each call here does its pixel work in plain Java, written from the callers: the pixels come
 * swapped by PixelImage.swapRedBlue (red in the low byte, blue in bits 16-23), are changed in
 * place, and a mask is read as a grey level from 0 (black) to 255 (white). The looks are simple
 * tone curves, tints and masks of this stand-in's own, not the vendor's.
 */
public class LibCvFilter {

    // r, g, b multipliers; r, g, b offsets; contrast; saturation
    private static final float[] AMARO = {1.05f, 1.05f, 1.0f, 10, 10, 20, 1.1f, 1.0f};
    private static final float[] EARLY_BIRD = {1.05f, 0.95f, 0.8f, 20, 10, 0, 0.9f, 0.8f};
    private static final float[] HUDSON = {0.9f, 1.0f, 1.1f, 0, 10, 25, 1.15f, 0.9f};
    private static final float[] LOMO = {1.05f, 1.05f, 0.95f, 0, 0, 0, 1.3f, 1.3f};
    private static final float[] RISE = {1.05f, 1.0f, 0.9f, 25, 15, 5, 0.9f, 0.9f};
    private static final float[] WALDEN = {1.0f, 1.0f, 0.8f, 20, 20, 30, 0.95f, 0.85f};
    private static final float[] KELVIN = {1.15f, 1.0f, 0.75f, 20, 5, 0, 1.05f, 1.1f};
    private static final float[] NASHVILLE = {0.9f, 0.85f, 0.7f, 40, 25, 45, 1.1f, 0.9f};
    private static final float[] INKWELL = {1, 1, 1, 0, 0, 0, 1.15f, 0f};
    private static final float[] XPRO = {1.1f, 1.05f, 0.9f, 0, 0, 10, 1.35f, 1.2f};

    public static void CvAmaro(int[] px, int[] mask, int w, int h) {
        grade(px, AMARO);
        vignette(px, mask, 0.35f);
    }

    public static void CvEarlyBird(int[] px, int[] mask, int w, int h) {
        grade(px, EARLY_BIRD);
        vignette(px, mask, 0.5f);
    }

    public static void CvHudson(int[] px, int[] mask, int w, int h) {
        grade(px, HUDSON);
        vignette(px, mask, 0.4f);
    }

    public static void CvLomo(int[] px, int[] mask, int w, int h) {
        grade(px, LOMO);
        vignette(px, mask, 0.7f);
    }

    public static void CvRise(int[] px, int[] mask, int w, int h) {
        grade(px, RISE);
        vignette(px, mask, 0.3f);
    }

    public static void CvWalden(int[] px, int[] mask, int w, int h) {
        grade(px, WALDEN);
        vignette(px, mask, 0.3f);
    }

    public static void CvXproII(int[] px, int[] mask, int w, int h) {
        grade(px, XPRO);
        vignette(px, mask, 0.6f);
    }

    public static void CvInkwell(int[] px, int w, int h) {
        grade(px, INKWELL);
    }

    public static void CvKelvin(int[] px, int w, int h) {
        grade(px, KELVIN);
    }

    public static void CvNashille(int[] px, int w, int h) {
        grade(px, NASHVILLE);
    }

    /**
     * Local contrast: each pixel moves away from a blurred copy of the image.
     */
    public static void CvHDR(int[] px, int w, int h) {
        int[] blur = blur(px, w, h, Math.max(1, Math.min(w, h) / 40));
        for (int i = 0; i < px.length; i++) {
            int p = px[i], q = blur[i];
            int r = clamp(2 * (p & 0xFF) - (q & 0xFF));
            int g = clamp(2 * ((p >> 8) & 0xFF) - ((q >> 8) & 0xFF));
            int b = clamp(2 * ((p >> 16) & 0xFF) - ((q >> 16) & 0xFF));
            px[i] = pack(r, g, b);
        }
    }

    /**
     * Keeps the image sharp where the mask is white and blurs it where the mask is black.
     */
    public static void AddByMask(int[] px, int[] mask, int w, int h) {
        int[] blur = blur(px, w, h, Math.max(1, Math.min(w, h) / 60));
        for (int i = 0; i < px.length; i++) {
            int m = grey(mask[i]);
            int p = px[i], q = blur[i];
            int r = ((p & 0xFF) * m + (q & 0xFF) * (255 - m)) / 255;
            int g = (((p >> 8) & 0xFF) * m + ((q >> 8) & 0xFF) * (255 - m)) / 255;
            int b = (((p >> 16) & 0xFF) * m + ((q >> 16) & 0xFF) * (255 - m)) / 255;
            px[i] = pack(r, g, b);
        }
    }

    private static void grade(int[] px, float[] t) {
        for (int i = 0; i < px.length; i++) {
            int p = px[i];
            float r = (p & 0xFF) * t[0] + t[3];
            float g = ((p >> 8) & 0xFF) * t[1] + t[4];
            float b = ((p >> 16) & 0xFF) * t[2] + t[5];
            float l = 0.299f * r + 0.587f * g + 0.114f * b;
            r = (l + (r - l) * t[7] - 128) * t[6] + 128;
            g = (l + (g - l) * t[7] - 128) * t[6] + 128;
            b = (l + (b - l) * t[7] - 128) * t[6] + 128;
            px[i] = pack(clamp((int) r), clamp((int) g), clamp((int) b));
        }
    }

    /**
     * Darkens by the mask: a black mask pixel takes away the given share of the brightness.
     */
    private static void vignette(int[] px, int[] mask, float strength) {
        for (int i = 0; i < px.length && i < mask.length; i++) {
            float f = 1 - strength * (255 - grey(mask[i])) / 255f;
            int p = px[i];
            px[i] = pack((int) ((p & 0xFF) * f), (int) (((p >> 8) & 0xFF) * f), (int) (((p >> 16) & 0xFF) * f));
        }
    }

    /** Box blur of the given radius, rows then columns. */
    private static int[] blur(int[] px, int w, int h, int radius) {
        int[] tmp = new int[px.length];
        int[] out = new int[px.length];
        for (int y = 0; y < h; y++) {
            for (int x = 0; x < w; x++) {
                tmp[y * w + x] = average(px, y * w, 1, x, w, radius);
            }
        }
        for (int x = 0; x < w; x++) {
            for (int y = 0; y < h; y++) {
                out[y * w + x] = average(tmp, x, w, y, h, radius);
            }
        }
        return out;
    }

    private static int average(int[] px, int base, int step, int pos, int len, int radius) {
        int r = 0, g = 0, b = 0, n = 0;
        for (int k = Math.max(0, pos - radius); k <= Math.min(len - 1, pos + radius); k++) {
            int p = px[base + k * step];
            r += p & 0xFF;
            g += (p >> 8) & 0xFF;
            b += (p >> 16) & 0xFF;
            n++;
        }
        return pack(r / n, g / n, b / n);
    }

    private static int grey(int p) {
        return ((p & 0xFF) + ((p >> 8) & 0xFF) + ((p >> 16) & 0xFF)) / 3;
    }

    private static int clamp(int v) {
        return v < 0 ? 0 : (v > 255 ? 255 : v);
    }

    private static int pack(int r, int g, int b) {
        return 0xFF000000 | (b << 16) | (g << 8) | r;
    }
}
