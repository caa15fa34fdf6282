// Stand-in for Retrofit's GsonConverterFactory (obfuscated n.d0.a.a): converts any body type with the
// given Gson stand-in (f.f.c.i_2, a real Gson: @SerializedName gives the JSON names).
package n.d0.a;

import java.lang.reflect.Type;

import f.f.c.i_2;
import retrofit2.Converter;

public final class a extends Converter.Factory {
    private final i_2 gson;

    public a(i_2 gson) {
        this.gson = gson;
    }

    @Override
    public Converter<String, ?> responseBodyConverter(Type type) {
        // Converts response text only; GsonConverterFactory also converts request bodies.
        return value -> gson.a(value, type);
    }
}
