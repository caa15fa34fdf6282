// Stand-in for Gson's @SerializedName under its obfuscated name: the JSON key of a field.
// The Gson stand-in (f.f.c.i_2) reads it as the field's JSON name.
package f.f.c.y;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.FIELD, ElementType.METHOD})
public @interface c_2 {
    String value();
}
