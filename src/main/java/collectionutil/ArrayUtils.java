package collectionutil;

import java.util.List;

import ranges.IndexRange;

/**
 * Static facade over ArrayCopies and ArrayQueries. Methods redeclared from ArrayQueries hide the
 * inherited ones and forward to them, so either name gives the same result.
 */
public abstract class ArrayUtils extends ArrayQueries {
    public static List asList(Object[] array) {
        return ArrayCopies.asList(array);
    }

    /**
     * Argument order is destination offset before source offset, unlike System.arraycopy. Keep it
     * matching the delegate.
     */
    public static byte[] copyBytes(byte[] source, byte[] destination, int destinationOffset, int offset, int length) {
        return ArrayCopies.copyBytes(source, destination, destinationOffset, offset, length);
    }

    /**
     * Every argument, including mask and marker, passes through unchanged, so callers must supply
     * all of them.
     */
    public static byte[] copyBytesDefault(byte[] source, byte[] destination, int destinationOffset, int offset, int length, int mask, Object marker) {
        return ArrayCopies.copyBytesDefault(source, destination, destinationOffset, offset, length, mask, marker);
    }

    public static byte[] copyOfRange(byte[] array, int from, int to) {
        return ArrayCopies.copyOfRange(array, from, to);
    }

    public static void fill(Object[] array, Object value, int fromIndex, int toIndex) {
        ArrayCopies.fill(array, value, fromIndex, toIndex);
    }

    /**
     * Same pass-through of mask and marker as copyBytesDefault.
     */
    public static void fillDefault(Object[] array, Object value, int fromIndex, int toIndex, int mask, Object marker) {
        ArrayCopies.fillDefault(array, value, fromIndex, toIndex, mask, marker);
    }

    public static IndexRange indices(Object[] array) {
        return ArrayQueries.indices(array);
    }

    public static int lastIndex(Object[] array) {
        return ArrayQueries.lastIndex(array);
    }

    public static char lastChar(char[] array) {
        return ArrayQueries.lastChar(array);
    }

    public static Object firstElement(Object[] array) {
        return ArrayQueries.firstElement(array);
    }

    public static List toList(Object[] array) {
        return ArrayQueries.toList(array);
    }

    public static List toMutableList(Object[] array) {
        return ArrayQueries.toMutableList(array);
    }
}
