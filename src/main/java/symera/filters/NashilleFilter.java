package symera.filters;

/**
 * Native effect applied in place. The channels stay swapped in the result.
 */
public class NashilleFilter implements Filter {

	@Override
	public PixelImage apply(PixelImage in) {
		int w = in.getWidth();
		int h = in.getHeight();
		
		in.swapRedBlue();
		int[] in_pix = in.getPixels();
		LibCvFilter.CvNashille(in_pix, w, h);
		in.setPixels(in_pix);
		return in;
	}
}
