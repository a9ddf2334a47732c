package ad.sdk.core.api.nativead;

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
