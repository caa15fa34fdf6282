// Stand-in for Retrofit's Response: body() = the converted body (null for a non-2xx
// answer), raw() = the real okhttp3.Response (its body already read). The proxy in n.y makes one per
// HTTP answer.
package retrofit2;

/**
 * Has no code, isSuccessful or errorBody, unlike Retrofit's Response.
 */
public final class Response<T> {
    private final T body;
    private final okhttp3.Response rawResponse;

    public Response(T body, okhttp3.Response rawResponse) {
        this.body = body;
        this.rawResponse = rawResponse;
    }

    public T body() {
        return body;
    }

    public okhttp3.Response raw() {
        return rawResponse;
    }

    @Override
    public String toString() {
        return rawResponse.toString();
    }
}
