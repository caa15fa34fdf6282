// Stand-in for Retrofit's Callback under its obfuscated name (n.f_2), kept for the coins purchase flow,
// which is left as it is: a retrofit2.Callback whose onResponse / onFailure hand on to
// a(call, response) / a(call, error), with the call as an n.d_2 and the response as an n.x.
package n;

import l.d0;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public interface f_2<T> extends Callback<T> {
    void a(d_2<T> call, x<T> response);

    void a(d_2<T> call, Throwable t);

    @Override
    default void onResponse(Call<T> call, Response<T> response) {
        // The callback gets a new wrapper that can only enqueue again, not the call object
        // Retrofit itself would pass.
        d_2<T> face = call::enqueue;
        a(face, new x<>(response.body(), new d0(response.raw())));
    }

    @Override
    default void onFailure(Call<T> call, Throwable t) {
        d_2<T> face = call::enqueue;
        a(face, t);
    }
}
