// Stand-in for Retrofit's Converter (the obfuscated n.h_2 of the shrunk app): convert(value) converts a
// response body text. Converter.Factory: responseBodyConverter(type) gives the converter for a body
// type, or null when it doesn't handle that type (n.y asks the factories in order).
package retrofit2;

import java.io.IOException;
import java.lang.reflect.Type;

public interface Converter<F, T> {
    T convert(F value) throws IOException;

    abstract class Factory {
        /**
         * Unlike Retrofit's, takes no annotations or Retrofit instance and converts text, not a
         * ResponseBody.
         */
        public Converter<String, ?> responseBodyConverter(Type type) {
            return null;
        }
    }
}
