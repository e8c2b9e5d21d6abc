package symera.filters;

/**
 * Swaps red and blue, runs native CvHDR on the pixels in place, and stores them back.
 */
public class HdrFilter implements Filter {
	
	@Override
	public PixelImage apply(PixelImage in) {
		int w = in.getWidth();
		int h = in.getHeight();
		
		in.swapRedBlue();
		int[] in_pix = in.getPixels();
		LibCvFilter.CvHDR(in_pix, w, h);
		in.setPixels(in_pix);
		return in;
	}
}
