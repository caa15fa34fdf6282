// Stand-in for Retrofit's Call (obfuscated n.d_2): a(callback) = enqueue. retrofit2.Call extends it;
// the implementation is the call that n.y's proxy returns.
package n;

public interface d_2<T> {
    void a(f_2<T> callback);
}
