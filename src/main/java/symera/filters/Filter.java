/*
 * Contract for transforms that take a PixelImage and return the processed image.
 */
package symera.filters;

public interface Filter {

    PixelImage apply(PixelImage underImage);
}
