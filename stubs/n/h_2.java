// Stand-in for Retrofit's Converter (obfuscated n.h_2): a(value) converts a response body text.
// h_2.a = Converter.Factory: a(type) gives the converter for a body type, or null when it doesn't
// handle that type (n.y asks the factories in order).
package n;

import java.io.IOException;
import java.lang.reflect.Type;

public interface h_2<F, T> {
    T a(F value) throws IOException;

    abstract class a {
        public h_2<String, ?> a(Type type) {
            return null;
        }
    }
}
