package ads.support;

/**
 * Gate of the AVIF decoding path: after a run of failed AVIF decodes the path is blocked, and a
 * successful decode opens it again.
 */
public class ThrottleGate {

    public static final int MAX_AVIF_FAILURES = 3;

    private static final ThrottleGate INSTANCE = new ThrottleGate();

    private volatile boolean avifEnabled = true;
    private int avifFailures;
    private long decodedBitmaps;

    public static ThrottleGate getInstance() {
        return INSTANCE;
    }

    public boolean isAvifEnabled() {
        return avifEnabled;
    }

    public synchronized boolean isAvifBlocked() {
        return avifFailures >= MAX_AVIF_FAILURES;
    }

    public synchronized void onAvifDecodeError() {
        avifFailures++;
    }

    public synchronized void onAvifEmptyBitmap() {
        avifFailures++;
    }

    public synchronized void onAvifDecodeSuccess() {
        avifFailures = 0;
    }

    public synchronized void onBitmapDecoded() {
        decodedBitmaps++;
    }
}
