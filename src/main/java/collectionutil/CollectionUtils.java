package collectionutil;

import java.util.Collection;
import java.util.Comparator;
import java.util.List;
import java.util.Set;

import functions.UnaryFunction;

import sequences.ElementSequence;

/**
 * Static facade over IterableOperations, SingletonLists, ListFactories, IterableHelpers,
 * ListShuffling and CollectionAdditions. Statics redeclared from IterableOperations hide the
 * inherited ones and forward to them. No method adds checks, so null, empty and out-of-range
 * behavior is the delegate's.
 */
public abstract class CollectionUtils extends IterableOperations {
    /**
     * joinToString and joinTo take the full argument list with no defaults. Every value, including
     * mask and marker, is forwarded as given.
     */
    public static String joinToString(Iterable iterable, CharSequence separator, CharSequence prefix, CharSequence postfix, int limit, CharSequence truncated, UnaryFunction transform, int mask, Object marker) {
        return IterableOperations.joinToString(iterable, separator, prefix, postfix, limit, truncated, transform, mask, marker);
    }

    public static Object lastElement(List list) {
        return IterableOperations.lastElement(list);
    }

    public static Comparable maxElement(Iterable iterable) {
        return IterableOperations.maxElement(iterable);
    }

    public static List concatenate(Collection collection, Iterable iterable) {
        return IterableOperations.concatenate(collection, iterable);
    }

    public static List withElement(Collection collection, Object element) {
        return IterableOperations.withElement(collection, element);
    }

    public static Object firstElement(Iterable iterable) {
        return IterableOperations.firstElement(iterable);
    }

    public static List sortedBy(Iterable iterable, Comparator comparator) {
        return IterableOperations.sortedBy(iterable, comparator);
    }

    public static List toList(Iterable iterable) {
        return IterableOperations.toList(iterable);
    }

    public static List toMutableList(Collection collection) {
        return IterableOperations.toMutableList(collection);
    }

    public static Set toSet(Iterable iterable) {
        return IterableOperations.toSet(iterable);
    }

    public static List singletonList(Object element) {
        return SingletonLists.singletonList(element);
    }

    /**
     * Both range bounds and the mask and marker pair go straight to ListFactories.
     */
    public static int binarySearch(List list, Comparable comparable, int fromIndex, int toIndex, int mask, Object marker) {
        return ListFactories.binarySearch(list, comparable, fromIndex, toIndex, mask, marker);
    }

    public static List emptyList() {
        return ListFactories.emptyList();
    }

    public static int lastIndex(List list) {
        return ListFactories.lastIndex(list);
    }

    public static List listOf(Object... elements) {
        return ListFactories.listOf(elements);
    }

    public static List listOfNotNull(Object... elements) {
        return ListFactories.listOfNotNull(elements);
    }

    public static List mutableListOf(Object... elements) {
        return ListFactories.mutableListOf(elements);
    }

    public static List optimizeReadOnlyList(List list) {
        return ListFactories.optimizeReadOnlyList(list);
    }

    public static void throwIfEmpty() {
        ListFactories.throwIfEmpty();
    }

    public static int elementAt(Iterable iterable, int index) {
        return IterableHelpers.elementAt(iterable, index);
    }

    public static void shuffle(List list) {
        ListShuffling.shuffle(list);
    }

    /**
     * addAllFrom and addAllArray return the delegate's boolean unchanged.
     */
    public static boolean addAllFrom(Collection collection, Iterable iterable) {
        return CollectionAdditions.addAllFrom(collection, iterable);
    }

    public static boolean addAllArray(Collection collection, Object[] elements) {
        return CollectionAdditions.addAllArray(collection, elements);
    }

    public static ElementSequence indices(Iterable iterable) {
        return IterableOperations.indices(iterable);
    }

    public static List take(List list, int count) {
        return IterableOperations.take(list, count);
    }

    public static List toMutableListFrom(Iterable iterable) {
        return IterableOperations.toMutableListFrom(iterable);
    }

    public static Object singleElement(List list) {
        return IterableOperations.singleElement(list);
    }

    public static Appendable joinTo(Iterable iterable, Appendable appendable, CharSequence separator, CharSequence prefix, CharSequence postfix, int limit, CharSequence truncated, UnaryFunction transform, int mask, Object marker) {
        return IterableOperations.joinTo(iterable, appendable, separator, prefix, postfix, limit, truncated, transform, mask, marker);
    }
}
