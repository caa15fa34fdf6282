// Stand-in for Retrofit's BuiltInConverters (obfuscated n.c_2): a Void body converts to null.
package n;

import java.lang.reflect.Type;

public final class c_2 extends h_2.a {
    @Override
    public h_2<String, ?> a(Type type) {
        return type == Void.class ? value -> null : null;
    }
}
