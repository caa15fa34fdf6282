// Stand-in for Retrofit's Callback (obfuscated n.f_2): a(call, response) = onResponse,
// a(call, error) = onFailure. Called on the callback executor (the main looper).
package n;

public interface f_2<T> {
    void a(d_2<T> call, x<T> response);

    void a(d_2<T> call, Throwable t);
}
