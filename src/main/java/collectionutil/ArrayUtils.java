package collectionutil;

import java.util.List;

import kotlin.collections.ArraysKt;
import kotlin.ranges.IntRange;

/**
 * Static facade over Kotlin's ArraysKt.
 */
public abstract class ArrayUtils {
    public static List asList(Object[] array) {
        return ArraysKt.asList(array);
    }

    /**
     * Argument order is destination offset before source offset, unlike System.arraycopy. Keep it
     * matching the delegate, ArraysKt.copyInto, whose last argument is the end index, not a length.
     */
    public static byte[] copyBytes(byte[] source, byte[] destination, int destinationOffset, int startIndex, int endIndex) {
        return ArraysKt.copyInto(source, destination, destinationOffset, startIndex, endIndex);
    }

    /**
     * Callers must supply every argument; mask and marker (the default-argument bits of Kotlin's
     * synthetic $default bridge, which Java cannot call) are not used.
     */
    public static byte[] copyBytesDefault(byte[] source, byte[] destination, int destinationOffset, int startIndex, int endIndex, int mask, Object marker) {
        return ArraysKt.copyInto(source, destination, destinationOffset, startIndex, endIndex);
    }

    public static byte[] copyOfRange(byte[] array, int from, int to) {
        return ArraysKt.copyOfRange(array, from, to);
    }

    public static void fill(Object[] array, Object value, int fromIndex, int toIndex) {
        ArraysKt.fill(array, value, fromIndex, toIndex);
    }

    /**
     * Like copyBytesDefault, mask and marker are not used.
     */
    public static void fillDefault(Object[] array, Object value, int fromIndex, int toIndex, int mask, Object marker) {
        ArraysKt.fill(array, value, fromIndex, toIndex);
    }

    public static IntRange indices(Object[] array) {
        return ArraysKt.getIndices(array);
    }

    public static int lastIndex(Object[] array) {
        return ArraysKt.getLastIndex(array);
    }

    public static char lastChar(char[] array) {
        return ArraysKt.last(array);
    }

    public static Object firstElement(Object[] array) {
        return ArraysKt.first(array);
    }

    public static List toList(Object[] array) {
        return ArraysKt.toList(array);
    }

    public static List toMutableList(Object[] array) {
        return ArraysKt.toMutableList(array);
    }
}
