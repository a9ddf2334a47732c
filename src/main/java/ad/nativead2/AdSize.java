package ad.nativead2;

/**
 * Size of a native ad in pixels.
 */
public class AdSize {

    public final int width;
    public final int height;

    public AdSize(int width, int height) {
        this.width = width;
        this.height = height;
    }
}
