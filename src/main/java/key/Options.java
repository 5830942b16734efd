/*
 * Collects values keyed by Glide Option objects and serves as a Glide cache Key.
 * updateDiskCacheKey passes each stored pair to its own Option to feed the digest, getValue falls
 * back to the Option's default for absent keys, and equals and hashCode depend only on the map's
 * contents.
 */
package key;

import androidx.collection.ArrayMap;
import androidx.collection.SimpleArrayMap;

import app.collect.CachedHashMap;
import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.Option;
import java.security.MessageDigest;

public final class Options implements Key {

    private final ArrayMap values = new CachedHashMap();

    @SuppressWarnings("unchecked")
    private static void updateDigest(
        Option option, Object value, MessageDigest messageDigest) {
        option.update(value, messageDigest);
    }

    @Override
    public void updateDiskCacheKey(MessageDigest messageDigest) {
        for (int i = 0; i < values.size(); i++) {
            updateDigest((Option) values.keyAt(i), values.valueAt(i), messageDigest);
        }
    }

    @SuppressWarnings("unchecked")
    public Object getValue(Option option) {
        // Testing containsKey first means a key stored with a null value returns null rather than
        // the default.
        return values.containsKey(option) ? values.get(option) : option.getDefaultValue();
    }

    public void putAll(Options options) {
        // Entries from the argument replace any existing value for the same Option.
        values.putAll((SimpleArrayMap) options.values);
    }

    public Options setValue(Option option, Object value) {
        values.put(option, value);
        return this;
    }

    @Override
    public boolean equals(Object o) {
        if (o instanceof Options) {
            Options other = (Options) o;
            return values.equals(other.values);
        }
        return false;
    }

    @Override
    public int hashCode() {
        return values.hashCode();
    }

    @Override
    public String toString() {
        return "Options{" + "values=" + values + '}';
    }
}
