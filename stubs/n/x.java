// Stand-in for Retrofit's Response under its obfuscated name (n.x), kept for the coins purchase flow,
// which is left as it is: field b = the converted body (null for a non-2xx answer), field a = the raw
// HTTP response (l.d0); toString = the raw response's. n.f_2 makes one from a retrofit2.Response.
package n;

import l.d0;

/**
 * Has no error body, unlike Retrofit's Response.
 */
public class x<T> {
    public T b;
    public d0 a;

    public x(T body, d0 raw) {
        this.b = body;
        this.a = raw;
    }

    @Override
    public String toString() {
        return a.toString();
    }
}
