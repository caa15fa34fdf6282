// Stand-in for Retrofit's @Part: a part of a @Multipart request: a named text part, or (no name) a MultipartBody.Part or a list of them (read by the proxy in n.y).
package retrofit2.http;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.PARAMETER)
public @interface Part {
    String value() default "";
}
