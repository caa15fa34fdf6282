// Stand-in for Retrofit's Response (obfuscated n.x): field b = the converted body (null for a non-2xx
// answer), field a = the raw HTTP response. retrofit2.Response extends it.
package n;

import l.d0;

public class x<T> {
    public T b;
    public d0 a;

    public x(T body, d0 raw) {
        this.b = body;
        this.a = raw;
    }
}
