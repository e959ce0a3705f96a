/*
 * Keeps one process-wide concurrent map from string names to cache keys, which rejects null keys
 * and values.
 */
package app.cache.key;

import app.cache.CacheKey;

import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentMap;

public final class KeyRegistry
{
    public static final ConcurrentMap<String, CacheKey> registry;
    
    static {
        registry = new ConcurrentHashMap<>();
    }
}
