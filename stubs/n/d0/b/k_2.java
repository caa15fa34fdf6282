// Stand-in for Retrofit's ScalarsConverterFactory (obfuscated n.d0.b.k_2; the real one is made by
// create(), its constructor private): String, boolean, int, long and double bodies from the body text.
package n.d0.b;

import java.lang.reflect.Type;

import retrofit2.Converter;

public final class k_2 extends Converter.Factory {
    @Override
    public Converter<String, ?> responseBodyConverter(Type type) {
        if (type == String.class) return value -> value;
        // Trims the text first, unlike Retrofit's scalars converters; byte, char, float and short
        // bodies aren't handled.
        if (type == Boolean.class || type == boolean.class) return value -> Boolean.valueOf(value.trim());
        if (type == Integer.class || type == int.class) return value -> Integer.valueOf(value.trim());
        if (type == Long.class || type == long.class) return value -> Long.valueOf(value.trim());
        if (type == Double.class || type == double.class) return value -> Double.valueOf(value.trim());
        return null;
    }
}
