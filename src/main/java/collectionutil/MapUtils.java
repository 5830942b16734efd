package collectionutil;

import java.util.Map;

import kotlin.Pair;
import kotlin.collections.MapsKt;

/**
 * Static facade over Kotlin's MapsKt with no logic of its own. Null, empty and
 * duplicate-key handling is entirely the delegate's.
 */
public abstract class MapUtils {
    public static int initialCapacity(int expectedSize) {
        return MapsKt.mapCapacity(expectedSize);
    }

    public static Map emptyMap() {
        return MapsKt.emptyMap();
    }

    public static Map mapOf(Pair... pairs) {
        return MapsKt.mapOf(pairs);
    }

    public static Map toMap(Iterable iterable) {
        return MapsKt.toMap(iterable);
    }

    public static Map optimizeReadOnlyMap(Map map) {
        return MapsKt.optimizeReadOnlyMap(map);
    }

    public static Map toMutableMap(Map map) {
        return MapsKt.toMutableMap(map);
    }
}
