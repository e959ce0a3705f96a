/*
 * Caches the map's hashCode. Each write override shown here resets the cache to 0 first, so the
 * next hashCode call recomputes it.
 */
package app.util.io;

import o.a_2;
import o.g_2;

public final class CachedHashArrayMap<K, V> extends a_2<K, V> {
    public int cachedHash;

    @Override
    public void clear()
    {
        this.cachedHash = 0;
        super.clear();
        return;
    }

    @Override
    public int hashCode()
    {
        // 0 also marks "not computed", so a map whose real hash is 0 recomputes it on every call.
        if (this.cachedHash == 0) {
            this.cachedHash = super.hashCode();
        }
        return this.cachedHash;
    }

    @Override
    public void j(g_2<? extends K, ? extends V> map)
    {
        this.cachedHash = 0;
        super.j(map);
        return;
    }

    @Override
    public V k(int index)
    {
        this.cachedHash = 0;
        return super.k(index);
    }

    @Override
    @SuppressWarnings("unchecked")
    public V l(int index, V value)
    {
        this.cachedHash = 0;
        // values sit at the odd slots of the backing array
        index = ((index << 1) + 1);
        V oldValue = (V) this.h[index];
        this.h[index] = value;
        return oldValue;
    }

    @Override
    public V put(K key, V value)
    {
        this.cachedHash = 0;
        return super.put(key, value);
    }
}
