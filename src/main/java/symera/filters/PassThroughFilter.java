package symera.filters;

/**
 * Applies no effect, but still swaps red and blue so its output matches the channel order of the
 * other filters.
 */
public class PassThroughFilter implements Filter {
	
	@Override
	public PixelImage apply(PixelImage in) {
		
		in.swapRedBlue();
		return in;
	}
}
