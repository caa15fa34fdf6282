// Stand-in for Gson's Gson under its obfuscated name (f.f.c.i_2), made by f.f.c.j_2 in ApiClient's
// inlined Retrofit builder and handed to the Gson converter (n.d0.a.a). It wraps a real
// com.google.gson.Gson (a final class): a(json, Type) = fromJson.
package f.f.c;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.Strictness;

import java.lang.reflect.Type;

public final class i_2 {
    private final Gson gson;

    i_2(boolean lenient) {
        GsonBuilder builder = new GsonBuilder();
        if (lenient) builder.setStrictness(Strictness.LENIENT);
        gson = builder.create();
    }

    public <T> T a(String json, Type type) {
        return gson.fromJson(json, type);
    }
}
