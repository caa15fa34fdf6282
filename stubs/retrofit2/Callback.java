// Stand-in for Retrofit's Callback: onResponse / onFailure, called on the callback executor (the main
// looper) by the call that n.y's proxy returns.
package retrofit2;

public interface Callback<T> {
    void onResponse(Call<T> call, Response<T> response);

    void onFailure(Call<T> call, Throwable t);
}
