// Stand-in for androidx.collection.ArraySet under its obfuscated name.
package d.f;

import androidx.collection.ArraySet;

public class c_2<E> extends ArraySet<E> {

    public c_2(int capacity) {
        super(capacity);
    }
}
