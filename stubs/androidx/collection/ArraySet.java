// Stand-in for androidx.collection.ArraySet: a Set on the framework's android.util.ArraySet.
package androidx.collection;

import java.util.AbstractSet;
import java.util.Iterator;

/**
 * Lacks androidx's valueAt and removeAt, and needs the API 23 framework ArraySet.
 */
public class ArraySet<E> extends AbstractSet<E> {
    final android.util.ArraySet<E> set;

    public ArraySet() {
        this(0);
    }

    public ArraySet(int capacity) {
        set = new android.util.ArraySet<>(capacity);
    }

    @Override
    public boolean add(E e) {
        return set.add(e);
    }

    @Override
    public boolean remove(Object o) {
        return set.remove(o);
    }

    @Override
    public boolean contains(Object o) {
        return set.contains(o);
    }

    @Override
    public void clear() {
        set.clear();
    }

    @Override
    public Iterator<E> iterator() {
        return set.iterator();
    }

    @Override
    public int size() {
        return set.size();
    }
}
