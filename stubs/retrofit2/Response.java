// Stand-in for Retrofit's Response under its real name: the obfuscated n.x (same class) with the real
// body()/raw() and the field body. The proxy in n.y makes one per HTTP answer.
package retrofit2;

import l.d0;
import n.x;

public final class Response<T> extends x<T> {
    public final T body;

    public Response(T body, d0 raw) {
        super(body, raw);
        this.body = body;
    }

    public T body() {
        return body;
    }

    public d0 raw() {
        return a;
    }

    @Override
    public String toString() {
        return a.toString();
    }
}
