/*
 * ManagedPool falls back to a factory when its underlying pool is empty and resets objects on
 * release. For Poolable objects it also sets the inPool flag of their State on acquire and on
 * release. create pairs it with a SimpleObjectPool of the given size and a reset step that does
 * nothing.
 */
package pool;

import android.util.Log;

import objectpool.ObjectPool;
import objectpool.SimpleObjectPool;

public final class Pools {

    public static final Resetter<Object> NOOP_RESETTER = new Resetter<Object>() {
        @Override
        public void reset(Object object) {
            // Do nothing.
        }
    };

    @SuppressWarnings("unchecked")
    public static <T extends Poolable> ObjectPool<T> create(
            int size, Factory<T> factory) {
        // The raw cast lets the Object resetter serve any T.
        return new ManagedPool<T>(new SimpleObjectPool<T>(size), factory, (Resetter) NOOP_RESETTER);
    }

    public static final class ManagedPool<T> implements ObjectPool<T> {
        public final Factory<T> factory;
        public final Resetter<T> resetter;
        public final ObjectPool<T> pool;
        public ManagedPool(ObjectPool<T> pool, Factory<T> factory, Resetter<T> resetter) {
            this.pool = pool;
            this.factory = factory;
            this.resetter = resetter;
        }
        @Override
        public T acquire() {
            T result = pool.acquire();
            if (result == null) {
                result = factory.newInstance();
                // Logs each newly created instance only when verbose logging is enabled for the
                // FactoryPools tag.
                if (Log.isLoggable("FactoryPools", Log.VERBOSE)) {
                    Log.v("FactoryPools", "Created new " + result.getClass());
                }
            }
            // getPoolState must return a State.DefaultState, or the cast throws.
            if (result instanceof Poolable) {
                ((State.DefaultState) ((Poolable) result).getPoolState()).inPool = false;
            }
            return result;
        }
        @Override
        public boolean release(T instance) {
            if (instance instanceof Poolable) {
                ((State.DefaultState) ((Poolable) instance).getPoolState()).inPool = true;
            }
            // Reset runs after the flag is set and before the object goes back to the underlying
            // pool, whose own result is returned.
            resetter.reset(instance);
            return pool.release(instance);
        }
    }

    public interface Resetter<T> {
        void reset(T object);
    }

    public interface Poolable {
        State getPoolState();
    }

    public interface Factory<T> {
        T newInstance();
    }
}
