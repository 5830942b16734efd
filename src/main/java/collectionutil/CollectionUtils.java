/*
 * Gives Java callers static names for Kotlin collection helpers; each method makes one delegate
 * call and returns its result unchanged. Several are renamed: plus becomes concatenate or
 * withElement, sortedWith becomes sortedBy, and maxOrNull becomes maxElement.
 */
package collectionutil;

import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Set;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;
import kotlin.sequences.Sequence;

/**
 * Static facade over Kotlin's CollectionsKt (shuffle, inline-only there, is Collections.shuffle).
 * No method adds checks, so null, empty and out-of-range behavior is the delegate's.
 */
public abstract class CollectionUtils {
    /**
     * joinToString and joinTo take the full argument list with no defaults. Every value is forwarded
     * as given; mask and marker (the default-argument bits of Kotlin's synthetic $default bridge,
     * which Java cannot call) are not used.
     */
    public static String joinToString(Iterable iterable, CharSequence separator, CharSequence prefix, CharSequence postfix, int limit, CharSequence truncated, Function1 transform, int mask, Object marker) {
        // With limit 2 and truncated "...", joining a, b, c with ", " between "[" and "]" gives
        // "[a, b, ...]"; a negative limit joins everything.
        return CollectionsKt.joinToString(iterable, separator, prefix, postfix, limit, truncated, transform);
    }

    /**
     * Throws NoSuchElementException on an empty list.
     */
    public static Object lastElement(List list) {
        return CollectionsKt.last(list);
    }

    public static Comparable maxElement(Iterable iterable) {
        // Returns null for an empty iterable; the unchecked cast means elements that cannot
        // compare with each other throw ClassCastException during the scan.
        return CollectionsKt.maxOrNull((Iterable<Comparable>) iterable);
    }

    public static List concatenate(Collection collection, Iterable iterable) {
        return CollectionsKt.plus(collection, iterable);
    }

    public static List withElement(Collection collection, Object element) {
        // Java binds this to the single-element plus overload because element is typed Object, so
        // a collection passed here is added as one element, not flattened.
        return CollectionsKt.plus(collection, element);
    }

    public static Object firstElement(Iterable iterable) {
        return CollectionsKt.first(iterable);
    }

    public static List sortedBy(Iterable iterable, Comparator comparator) {
        return CollectionsKt.sortedWith(iterable, comparator);
    }

    public static List toList(Iterable iterable) {
        return CollectionsKt.toList(iterable);
    }

    public static List toMutableList(Collection collection) {
        return CollectionsKt.toMutableList(collection);
    }

    public static Set toSet(Iterable iterable) {
        return CollectionsKt.toSet(iterable);
    }

    public static List singletonList(Object element) {
        return CollectionsKt.listOf(element);
    }

    /**
     * Both range bounds go straight to CollectionsKt.binarySearch; mask and marker are not used.
     */
    public static int binarySearch(List list, Comparable comparable, int fromIndex, int toIndex, int mask, Object marker) {
        // The list must be sorted ascending. A miss returns minus the insertion point minus one,
        // so searching 25 in 10, 20, 30 over 0 to 3 returns -3.
        return CollectionsKt.binarySearch(list, comparable, fromIndex, toIndex);
    }

    public static List emptyList() {
        return CollectionsKt.emptyList();
    }

    public static int lastIndex(List list) {
        return CollectionsKt.getLastIndex(list);
    }

    public static List listOf(Object... elements) {
        return CollectionsKt.listOf(elements);
    }

    public static List listOfNotNull(Object... elements) {
        return CollectionsKt.listOfNotNull(elements);
    }

    public static List mutableListOf(Object... elements) {
        return CollectionsKt.mutableListOf(elements);
    }

    public static List optimizeReadOnlyList(List list) {
        return CollectionsKt.optimizeReadOnlyList(list);
    }

    public static void throwIndexOverflow() {
        CollectionsKt.throwIndexOverflow();
    }

    public static int collectionSizeOrDefault(Iterable iterable, int defaultSize) {
        // Returns the size when the iterable is a Collection; otherwise it returns defaultSize.
        return CollectionsKt.collectionSizeOrDefault(iterable, defaultSize);
    }

    public static void shuffle(List list) {
        Collections.shuffle(list);
    }

    public static boolean addAllFrom(Collection collection, Iterable iterable) {
        return CollectionsKt.addAll(collection, iterable);
    }

    public static boolean addAllArray(Collection collection, Object[] elements) {
        return CollectionsKt.addAll(collection, elements);
    }

    public static Sequence asSequence(Iterable iterable) {
        return CollectionsKt.asSequence(iterable);
    }

    public static List take(List list, int count) {
        // A negative count throws IllegalArgumentException; a count beyond the size yields the
        // whole list.
        return CollectionsKt.take(list, count);
    }

    public static List toMutableListFrom(Iterable iterable) {
        return CollectionsKt.toMutableList(iterable);
    }

    public static Object singleElement(List list) {
        // Throws when the list is empty or holds more than one element.
        return CollectionsKt.single(list);
    }

    public static Appendable joinTo(Iterable iterable, Appendable appendable, CharSequence separator, CharSequence prefix, CharSequence postfix, int limit, CharSequence truncated, Function1 transform, int mask, Object marker) {
        return CollectionsKt.joinTo(iterable, appendable, separator, prefix, postfix, limit, truncated, transform);
    }
}
