// Stand-in for Retrofit's BuiltInConverters (obfuscated n.c_2; package-private in Retrofit): a Void body
// converts to null.
package n;

import java.lang.reflect.Type;

import retrofit2.Converter;

public final class c_2 extends Converter.Factory {
    @Override
    public Converter<String, ?> responseBodyConverter(Type type) {
        // Handles only Void, where Retrofit's built-in converters also pass a ResponseBody
        // through.
        return type == Void.class ? value -> null : null;
    }
}
