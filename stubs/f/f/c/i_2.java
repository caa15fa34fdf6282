// Stand-in for Gson's Gson under its obfuscated name (f.f.c.i_2), over a real com.google.gson.Gson
// that takes @f.f.c.y.c_2("key") as a field's JSON name (real @SerializedName is Gson's own):
// a(json, Class) / a(json, Type) = fromJson, a(object) = toJson.
package f.f.c;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.Strictness;

import java.lang.reflect.Type;

import f.f.c.y.c_2;

public final class i_2 {
    private final Gson gson;

    public i_2() {
        this(false);
    }

    i_2(boolean lenient) {
        GsonBuilder builder = new GsonBuilder().setFieldNamingStrategy(field -> {
            c_2 name = field.getAnnotation(c_2.class);
            return name != null ? name.value() : field.getName();
        });
        if (lenient) builder.setStrictness(Strictness.LENIENT);
        gson = builder.create();
    }

    public <T> T a(String json, Class<T> type) {
        return gson.fromJson(json, type);
    }

    public <T> T a(String json, Type type) {
        return gson.fromJson(json, type);
    }

    public String a(Object object) {
        return gson.toJson(object);
    }
}
