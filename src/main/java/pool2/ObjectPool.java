/*
 * A fixed-capacity LIFO pool backed by an array, where size counts the filled slots from index 0.
 * acquire returns the most recently released object, or null when the pool is empty. release
 * stores into the next free slot and returns false when the pool is full. Mode 0 skips the
 * duplicate check; every other mode scans the pool by identity and throws on a repeat.
 */
package pool2;

import util.Pool;

public class ObjectPool implements Pool {
    // mode 0: no duplicate check on release; any other mode rejects an instance already pooled
    public final int poolMode;

    /**
     * Any mode value is accepted, but capacity must be positive in every mode; (0, 1) throws.
     */
    public ObjectPool(int maxPoolSize, int mode) {
        this.poolMode = mode;

        switch (mode) {
            case 0:
                if (maxPoolSize <= 0) {
                    throw new IllegalArgumentException("The max pool size must be > 0");
                }
                pool = new Object[maxPoolSize];
                break;
            default:
                if (maxPoolSize <= 0) {
                    throw new IllegalArgumentException("The max pool size must be > 0");
                }
                pool = new Object[maxPoolSize];
                break;
        }
    }

    public final Object[] pool;
    public int size;

    /**
     * Only filled slots are scanned, by reference, so equals() is never used and cost grows with
     * size.
     */
    public boolean isInPool(Object instance) {
        for (int i = 0; i < size; i++) {
            if (pool[i] == instance) {
                return true;
        }
    }
    return false;
    }

    @Override
    public Object acquire() {
        switch (poolMode) {
            case 0:
            default:
                Object instance = null;
                if (size > 0) {
                    final int lastPooledIndex = size - 1;
                    instance = pool[lastPooledIndex];
                    // The slot is nulled so the pool keeps no reference to an object it handed
                    // out.
                    pool[lastPooledIndex] = null;
                    size--;
                }
                return instance;
        }
    }

    @Override
    public boolean release(Object instance) {
        switch (poolMode) {
            case 0:
                // With capacity 2 and size 2 the instance is not stored and false is returned.
                if (size < pool.length) {
                    pool[size] = instance;
                    size++;
                    return true;
                }
                return false;
            default:
                // The duplicate check comes before the capacity check, so a repeat throws even
                // when the pool is full.
                if (isInPool(instance)) {
                    throw new IllegalStateException("Already in the pool!");
                }
                if (size < pool.length) {
            pool[size] = instance;
            size++;
            return true;
        }
                return false;
        }
    }
}
