/*
 * Exposes services by class, each class mapping int keys to stored instances.
 */
package app.image.registry;

import android.util.SparseArray;

import java.util.HashMap;

public interface ServiceRegistry {
    HashMap<Class, SparseArray<Object>> getServiceMap();
}
