package ad.nativead2;

/**
 * A request to load a native ad.
 */
public class AdRequest {
}
