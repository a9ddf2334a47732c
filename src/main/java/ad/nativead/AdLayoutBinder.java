package ad.nativead;

/**
 * Binds a native ad to the views of a layout.
 */
public class AdLayoutBinder {

    /** Builds an AdLayoutBinder. */
    public static class Builder {
    }
}
