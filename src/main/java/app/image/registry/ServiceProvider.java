/*
 * Maps each interface to the service objects implementing it, filled once by the constructor from
 * three fixed implementations; get casts and returns the entry at index 0.
 */
package app.image.registry;

import android.util.SparseArray;

import java.util.HashMap;

import ad.vivo.bridge.service.AdServiceImpl;
import app.dialog.config.PayServiceImpl;
import app.sdk.core.LifecycleServiceImpl;

/**
 * Registers each class marked @ServiceImpl under the interfaces it implements and hands out the
 * first one registered for an interface type (null when none is).
 */
public final class ServiceProvider implements ServiceRegistry {
    public static final ServiceProvider INSTANCE = new ServiceProvider();

    private final HashMap<Class, SparseArray<Object>> serviceMap = new HashMap<>();

    private ServiceProvider() {
        register(new AdServiceImpl());
        register(new PayServiceImpl());
        register(new LifecycleServiceImpl());
    }

    private void register(Object service) {
        // getInterfaces lists only interfaces the class itself declares, so ones inherited from a
        // superclass or superinterface never become keys.
        for (Class type : service.getClass().getInterfaces()) {
            SparseArray<Object> services = serviceMap.get(type);
            if (services == null) {
                services = new SparseArray<>();
                serviceMap.put(type, services);
            }
            // Using size() as the key numbers entries 0, 1, 2 in registration order, which is why
            // get's index 0 is the earliest registrant.
            services.put(services.size(), service);
        }
    }

    @Override
    public HashMap<Class, SparseArray<Object>> getServiceMap() {
        return serviceMap;
    }

    public <T> T get(Class<T> type) {
        SparseArray<Object> services = serviceMap.get(type);
        return services == null ? null : type.cast(services.get(0));
    }
}
