/*
 * List base whose final size() and remove(int) forward to the abstract elementCount() and
 * removeAt(int), so subclasses implement those two.
 */
package collectionutil;

import java.util.AbstractList;
import java.util.List;

public abstract class AbstractIndexedList extends AbstractList implements List {
    protected AbstractIndexedList() {
        super();
    }

    public abstract int elementCount();

    @Override
    public final int size() {
        return elementCount();
    }

    public abstract Object removeAt(int index);

    @Override
    public final Object remove(int index) {
        return removeAt(index);
    }
}
