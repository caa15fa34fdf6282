// Stand-in for Gson's TypeToken under its obfuscated name (f.f.c.a0.a): an anonymous subclass
// captures its type argument in field b (getType()).
package f.f.c.a0;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

public class a<T> {
    public final Type b;

    protected a() {
        b = ((ParameterizedType) getClass().getGenericSuperclass()).getActualTypeArguments()[0];
    }
}
