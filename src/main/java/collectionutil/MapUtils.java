package collectionutil;

import java.util.Map;

import pairs.ValuePair;

/**
 * Static facade over MapCapacity and MapFunctions with no logic of its own. Null, empty and
 * duplicate-key handling is entirely the delegate's.
 */
public abstract class MapUtils extends MapUtilsBase {
    public static int initialCapacity(int expectedSize) {
        return MapCapacity.initialCapacity(expectedSize);
    }

    public static Map emptyMap() {
        return MapFunctions.emptyMap();
    }

    public static Map mapOf(ValuePair... pairs) {
        return MapFunctions.mapOf(pairs);
    }

    public static Map toMap(Iterable iterable) {
        return MapFunctions.toMap(iterable);
    }

    public static Map optimizeReadOnlyMap(Map map) {
        return MapFunctions.optimizeReadOnlyMap(map);
    }

    public static Map toMutableMap(Map map) {
        return MapFunctions.toMutableMap(map);
    }
}
