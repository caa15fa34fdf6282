// Stand-in for Gson's @Expose under its obfuscated name (a marker; Gson without
// excludeFieldsWithoutExposeAnnotation ignores it).
package f.f.c.y;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface a {
}
