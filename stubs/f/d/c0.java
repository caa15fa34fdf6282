// Stand-in for the Facebook SDK's FacebookCallback under its obfuscated name: a() = onCancel,
// a(FacebookException) = onError; it is a com.facebook.FacebookCallback, whose calls it hands on.
package f.d;

import com.facebook.FacebookCallback;
import com.facebook.FacebookException;

public interface c0<R> extends FacebookCallback<R> {
    void a();

    void a(FacebookException error);

    @Override
    default void onCancel() {
        a();
    }

    @Override
    default void onError(FacebookException error) {
        a(error);
    }
}
