/*
 * The public HashMap holds the values and loadValue produces a value for a key. This class itself
 * never calls loadValue and never writes to the map.
 */
package app.cache;

import java.util.HashMap;
import java.util.Map;

/**
 * Values kept in memory by key; a subclass loads the ones that are missing. Callers lock the
 * cache while they read, load and store.
 */
public abstract class MemoryCache<K, V> {
    public final Map<K, V> values = new HashMap<>();

    public abstract V loadValue(K key);
}
