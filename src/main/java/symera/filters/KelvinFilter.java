/*
 * Swaps red and blue, runs native CvKelvin on the pixels in place, and stores them back.
 */
package symera.filters;

public class KelvinFilter implements Filter {

	@Override
	public PixelImage apply(PixelImage in) {
		int w = in.getWidth();
		int h = in.getHeight();
		
		in.swapRedBlue();
		int[] in_pix = in.getPixels();
		LibCvFilter.CvKelvin(in_pix, w, h);
		in.setPixels(in_pix);
		return in;
	}
}
