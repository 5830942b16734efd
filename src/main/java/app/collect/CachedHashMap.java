/*
 * Caches the hash code of an array-backed map after the first hashCode call and clears the cache
 * in each overridden mutator, so repeated calls skip recomputing until the map changes through one
 * of them.
 */
package app.collect;

/**
 * A map that caches its hash code once computed, until the next modification.
 */
public final class CachedHashMap extends androidx.collection.ArrayMap {
    /**
     * Zero means not yet computed, so a map whose real hash is zero is recomputed on every call.
     */
    private int hashCode;

    @Override
    public void clear() {
        hashCode = 0;
        super.clear();
    }

    @Override
    public int hashCode() {
        if (hashCode == 0) {
            hashCode = super.hashCode();
        }
        return hashCode;
    }

    @Override
    public void putAll(androidx.collection.SimpleArrayMap map) {
        hashCode = 0;
        super.putAll(map);
    }

    @Override
    public Object removeAt(int index) {
        hashCode = 0;
        return super.removeAt(index);
    }

    @Override
    public Object setValueAt(int index, Object value) {
        hashCode = 0;
        return super.setValueAt(index, value);
    }

    @Override
    public Object put(Object key, Object value) {
        hashCode = 0;
        return super.put(key, value);
    }
}
