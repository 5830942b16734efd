/*
 * Checks collection, array and map helpers against fixed expected values, all in one test method,
 * so the first failing assertion hides the results of the checks after it.
 */
package collectionutil;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import kotlin.Pair;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CollectionHelpersTest {
    @Test
    public void giveKotlinsResults() {
        List<Integer> list = Arrays.asList(3, 1, 2);
        // With a limit of 2, only the first two of the three elements are joined, then the
        // truncation marker, all between the prefix and postfix: <3; 1; ...>.
        assertEquals("<3; 1; ...>", CollectionUtils.joinToString(list, "; ", "<", ">", 2, "...", null, 0, null));
        assertEquals(Arrays.asList(3, 1, 2, 4), CollectionUtils.concatenate(list, Collections.singletonList(4)));
        assertEquals(Arrays.asList(3, 1, 2, 4), CollectionUtils.withElement(list, 4));
        assertEquals(3, CollectionUtils.maxElement(list));
        assertEquals(Arrays.asList(3, 2, 1), CollectionUtils.sortedBy(list, Collections.reverseOrder()));
        // The result is the default 10 and not 3, because list::iterator is passed as a bare
        // Iterable, not as the list itself, so no size is known.
        assertEquals(10, CollectionUtils.collectionSizeOrDefault(list::iterator, 10));

        byte[] destination = new byte[4];
        // Copies source indices 0 up to 2 (7 and 8) to destination offset 1, which leaves
        // positions 0 and 3 at zero.
        ArrayUtils.copyBytes(new byte[] {7, 8, 9}, destination, 1, 0, 2);
        assertArrayEquals(new byte[] {0, 7, 8, 0}, destination);
        assertEquals(2, ArrayUtils.indices(new Object[] {"a", "b", "c"}).getLast());

        assertEquals("{a=1, b=2}", MapUtils.mapOf(new Pair<>("a", 1), new Pair<>("b", 2)).toString());
        assertEquals(5, MapUtils.initialCapacity(3));
    }
}
