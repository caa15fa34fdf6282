// Stand-in for OkHttp's OkHttpClient under its obfuscated name (l.x): the real okhttp3.OkHttpClient,
// built from x.a's fields. x.a = OkHttpClient.Builder, whose fields ApiClient.getRetrofit (the shrinker
// inlined the builder there) sets directly and the real builder keeps internal: c = interceptors,
// w / x_2 / y / z = call, connect, read and write timeouts in milliseconds (0 = none).
package l;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;

public class x extends OkHttpClient {
    public x(a builder) {
        super(builder.real());
    }

    public static final class a {
        public final List<Interceptor> c = new ArrayList<>();
        public int w = 0;
        public int x_2 = 10_000;
        public int y = 10_000;
        public int z = 10_000;

        /**
         * Only the interceptors and these four timeouts reach the client, where OkHttp's builder
         * carries many more settings.
         */
        OkHttpClient.Builder real() {
            OkHttpClient.Builder builder = new OkHttpClient.Builder()
                    .callTimeout(w, TimeUnit.MILLISECONDS)
                    .connectTimeout(x_2, TimeUnit.MILLISECONDS)
                    .readTimeout(y, TimeUnit.MILLISECONDS)
                    .writeTimeout(z, TimeUnit.MILLISECONDS);
            for (Interceptor interceptor : c) builder.addInterceptor(interceptor);
            return builder;
        }
    }
}
