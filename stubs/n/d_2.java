// Stand-in for Retrofit's Call under its obfuscated name (n.d_2), kept for the coins purchase flow,
// which is left as it is: the call its n.f_2 callbacks get (a = enqueue, on retrofit2.Call).
package n;

import retrofit2.Call;

public interface d_2<T> extends Call<T> {
}
