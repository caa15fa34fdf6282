// Stand-in for Retrofit's Call: enqueue(callback) sends the request and calls back on the callback
// executor (the main looper); the implementation is the call that n.y's proxy returns. a(callback) is
// the obfuscated enqueue (n.d_2.a), which the coins purchase flow, left as it is, still calls with an n.f_2.
package retrofit2;

import n.f_2;

public interface Call<T> {
    /**
     * Only enqueue here; Retrofit's Call also has execute, cancel and clone.
     */
    void enqueue(Callback<T> callback);

    default void a(f_2<T> callback) {
        enqueue(callback);
    }
}
