/*
 * Swaps red and blue, runs native CvInkwell on the pixels in place, and stores them back.
 */
package symera.filters;

public class InkwellFilter implements Filter {
	@Override
	public PixelImage apply(PixelImage in) {
		int w = in.getWidth();
		int h = in.getHeight();
		
		in.swapRedBlue();
		int[] in_pix = in.getPixels();
		LibCvFilter.CvInkwell(in_pix, w, h);
		in.setPixels(in_pix);
		return in;
	}
}
