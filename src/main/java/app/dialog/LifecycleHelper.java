/*
 * Wraps one LifecycleOwner in a public final field set at construction.
 */
package app.dialog;

import androidx.lifecycle.LifecycleOwner;

public class LifecycleHelper {
    public final LifecycleOwner owner;

    public LifecycleHelper(LifecycleOwner owner) {
        this.owner = owner;
    }
}
