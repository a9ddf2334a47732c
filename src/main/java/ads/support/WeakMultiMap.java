/*
 * Maps each key to a list of weak references, so listed values can still be garbage collected. get
 * copies the live values into a new list under this object's lock, removes cleared references as
 * it goes and drops the key once none remain. The map field is public, so code that writes to it
 * directly does not take that lock.
 */
package ads.support;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class WeakMultiMap<K, V> {
    public Map<K, List<WeakReference<V>>> map = new HashMap();

    public Collection<V> get(K key) {
        synchronized (this) {
            List<WeakReference<V>> weakRefs = this.map.get(key);
            if (weakRefs == null || weakRefs.isEmpty()) {
                // This empty list is immutable, unlike the fresh ArrayList returned when values
                // exist, so callers must not add to the result.
                return Collections.emptyList();
            }
            List<V> list = new ArrayList<>();
            Iterator<WeakReference<V>> it = weakRefs.iterator();
            while (true) {
                if (!it.hasNext()) {
                    break;
                }
                // Example: with three references of which one is cleared, two values are returned
                // and two references stay stored.
                V object = it.next().get();
                if (object == null) {
                    it.remove();
                } else {
                    list.add(object);
                }
            }
            if (weakRefs.isEmpty()) {
                this.map.remove(key);
            }
            return list;
        }
    }
}
