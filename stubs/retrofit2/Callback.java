// Stand-in for Retrofit's Callback under its real name: the obfuscated n.f_2 (same class), whose
// a(call, response) / a(call, error) hand on to onResponse / onFailure.
package retrofit2;

import n.d_2;
import n.f_2;
import n.x;

public interface Callback<T> extends f_2<T> {
    void onResponse(Call<T> call, Response<T> response);

    void onFailure(Call<T> call, Throwable t);

    @Override
    default void a(d_2<T> call, x<T> response) {
        onResponse((Call<T>) call, (Response<T>) response);
    }

    @Override
    default void a(d_2<T> call, Throwable t) {
        onFailure((Call<T>) call, t);
    }
}
