package com.loader;

/**
 * Callbacks of a load.
 */
public class LoadCallbacks {

    /** Told when the load is done and its result. */
    public interface Listener {
        void onLoaded();

        void onResult(int result);
    }
}
