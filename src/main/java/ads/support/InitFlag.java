package ads.support;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Holds a process-wide initialization flag that starts false and is read atomically.
 */
public class InitFlag {

    public static final AtomicBoolean initialized = new AtomicBoolean(false);

    static {
        new AtomicBoolean(false);
    }

    public static boolean isInitialized() {
        return initialized.get();
    }
}
