/*
 * Maps keys to weak references, letting values be garbage collected.
 */
package app.util2;

import java.lang.ref.WeakReference;
import java.util.HashMap;

public class WeakCache<K, V> {
    public HashMap<K, WeakReference<V>> map;

    public WeakCache() {
        map = new HashMap<K, WeakReference<V>>();
    }
}
