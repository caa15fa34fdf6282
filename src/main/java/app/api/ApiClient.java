/*
 * Lazily builds one shared client object and keeps it in the static retrofit field, so later calls
 * reuse it. On first use getRetrofit creates a client from a builder with a logging interceptor
 * and four 200-second durations. It then resolves and checks the base URL, and joins converter
 * factories, call-adapter factories and a platform-supplied executor into the cached result.
 */
package app.api;

import f.f.c.i_2;
import f.f.c.j_2;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.Executor;
import java.util.concurrent.TimeUnit;

import l.x;

import n.d0.b.k_2;
import n.q;
import n.u;
import n.y;

import okhttp3.Call;
import okhttp3.HttpUrl;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Converter;

public class ApiClient {
    /**
     * Cached instance, null until the first getRetrofit call builds it; each later call returns
     * this same object.
     */
    public static y retrofit = null;

    public static y getRetrofit(){
        j_2 builder = new j_2();
        builder.p = true;
        i_2 gson = builder.a();

        if (retrofit == null) {
            HttpLoggingInterceptor logging = new HttpLoggingInterceptor();
            logging.setLevel(HttpLoggingInterceptor.Level.HEADERS);
            // The second setLevel wins, so the log level is BODY.
            logging.setLevel(HttpLoggingInterceptor.Level.BODY);
            x.a clientBuilder = new x.a();
            // checkDuration validates each 200-second value and returns it in milliseconds,
            // 200000, which is stored in four separate builder fields.
            clientBuilder.z = okhttp3.internal.Util.checkDuration("timeout", 200L, TimeUnit.SECONDS);
            clientBuilder.y = okhttp3.internal.Util.checkDuration("timeout", 200L, TimeUnit.SECONDS);
            clientBuilder.w = okhttp3.internal.Util.checkDuration("timeout", 200L, TimeUnit.SECONDS);
            clientBuilder.x_2 = okhttp3.internal.Util.checkDuration("timeout", 200L, TimeUnit.SECONDS);
            // The interceptor has to be added before the client is constructed from this builder
            // below.
            clientBuilder.c.add(logging);
            x okhttpClient = new x(clientBuilder);

            u platform = u.c;
            List converterFactories = new ArrayList<>();
            ArrayList callAdapterFactories = new ArrayList<>();
            Objects.requireNonNull("https://www.api-server.example/api/", "baseUrl == null");
            // The api.base.url system property overrides the default base URL; a malformed value
            // makes HttpUrl throw IllegalArgumentException here.
            HttpUrl baseUrl = HttpUrl.Companion.get(System.getProperty("api.base.url", "https://www.api-server.example/api/"));
            Objects.requireNonNull(baseUrl, "baseUrl == null");
            List<String> pathSegments = baseUrl.pathSegments();
            // A trailing slash leaves an empty last path segment: ".../api/" gives ["api", ""] and
            // passes, while ".../api" gives ["api"] and is rejected.
            if (!"".equals(pathSegments.get(pathSegments.size() - 1))) {
                throw new IllegalArgumentException("baseUrl must end in /: " + baseUrl);
            }
            Call.Factory clientFactory = Objects.requireNonNull((Call.Factory) Objects.requireNonNull(okhttpClient, "client == null"), "factory == null");
            converterFactories.add((Converter.Factory) Objects.requireNonNull(new k_2(), "factory == null"));
            converterFactories.add((Converter.Factory) Objects.requireNonNull(new n.d0.a.a(gson), "factory == null"));
            Call.Factory callFactory = clientFactory == null ? new x(new x.a()) : clientFactory;
            Executor executor = platform.a();
            List adapterFactories = new ArrayList<>(callAdapterFactories);
            adapterFactories.addAll(platform.a(executor));
            // Capacity covers the two registered factories, the leading n.c_2 entry, and q.a only
            // when platform.a is true, for example 2 + 1 + 1 = 4.
            List allConverterFactories = new ArrayList<>(converterFactories.size() + 1 + (platform.a ? 1 : 0));
            allConverterFactories.add(new n.c_2());
            allConverterFactories.addAll(converterFactories);
            allConverterFactories.addAll(platform.a ? Collections.singletonList(q.a) : Collections.emptyList());
            // Both factory lists are wrapped unmodifiable before being handed over, and the same
            // executor goes both to the adapter factories and to the constructor.
            retrofit = new y(callFactory, baseUrl, Collections.unmodifiableList(allConverterFactories), Collections.unmodifiableList(adapterFactories), executor, false);
        }
        return retrofit;
    }

}
