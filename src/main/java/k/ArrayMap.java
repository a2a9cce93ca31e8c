/*
 * Turns g_2 into a full java.util.Map by giving it entry, key and value views through one lazily
 * built f_2 object whose hooks call back into this map. Keys and values sit interleaved in the
 * array n, and o is read as the entry count. The view object reads slots from n directly and sends
 * clear, lookup, put, removal and value replacement to this map's own methods, so the views and
 * the map act on the same storage.
 */
package k;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.Collection;
import java.util.Map;
import java.util.Set;

public class ArrayMap<K, V> extends g_2<K, V> implements Map<K, V> {
    @Nullable
    f_2<K, V> t;

    public ArrayMap() {
        super();
    }

    // Lazily creates the collection views backed by this map.
    private f_2<K, V> n() {
        if (t == null) {
            t = new f_2<K, V>() {
                @Override
                protected void a() {
                    ArrayMap.this.clear();
                }

                @Override
                protected Object b(int index, int offset) {
                    // The key of entry index sits at slot 2*index and its value in the next slot,
                    // so offset 0 reads the key and offset 1 the value; for index 3, offset 1
                    // reads n[7].
                    return ArrayMap.this.n[(index << 1) + offset];
                }

                @Override
                protected Map<K, V> c() {
                    return ArrayMap.this;
                }

                @Override
                protected int d() {
                    return ArrayMap.this.o;
                }

                @Override
                protected int e(Object key) {
                    return ArrayMap.this.f(key);
                }

                @Override
                protected int f(Object value) {
                    return ArrayMap.this.h(value);
                }

                @Override
                protected void g(K key, V value) {
                    ArrayMap.this.put(key, value);
                }

                @Override
                protected void h(int index) {
                    ArrayMap.this.k(index);
                }

                @Override
                protected V i(int index, V value) {
                    return ArrayMap.this.l(index, value);
                }
            };
        }
        return t;
    }

    @Override
    public void putAll(Map<? extends K, ? extends V> map) {
        // Passes the current count plus the incoming size to c, then copies each entry through
        // this map's own put.
        c(o + map.size());
        for (Entry<? extends K, ? extends V> entry : map.entrySet()) {
            put(entry.getKey(), entry.getValue());
        }
    }

    public ArrayMap(int capacity) {
        super(capacity);
    }

    public ArrayMap(g_2 map) {
        super(map);
    }

    @Override
    public Set<Entry<K, V>> entrySet() {
        return n().l();
    }

    @Override
    public Set<K> keySet() {
        return n().m();
    }

    public boolean o(@NonNull Collection<?> collection) {
        return f_2.p(this, collection);
    }

    @Override
    public Collection<V> values() {
        return n().n();
    }

}
