// Stand-in for Retrofit's Call under its real name: the obfuscated n.d_2 (same class) with the real
// enqueue, which takes the real Callback or the obfuscated n.f_2.
package retrofit2;

import n.d_2;
import n.f_2;

public interface Call<T> extends d_2<T> {
    default void enqueue(Callback<T> callback) {
        a(callback);
    }

    default void enqueue(f_2<T> callback) {
        a(callback);
    }
}
