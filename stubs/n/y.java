// Stand-in for Retrofit's Retrofit (obfuscated n.y; the real one's constructor is package-private, and
// ApiClient.getRetrofit is its builder's build() inlined): create(service) gives a dynamic proxy over the
// service interface (a(service) is the obfuscated create, which the coins purchase flow still calls). Each
// method call reads the retrofit2.http annotations, builds the request against the base URL, and returns
// a Call that sends it with the call factory (OkHttp), converts a 2xx body with the first converter
// factory that takes the method's body type, and calls back through the callback executor (the main
// looper).
package n;

import java.io.IOException;
import java.lang.annotation.Annotation;
import java.lang.reflect.Method;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Proxy;
import java.lang.reflect.Type;
import java.util.List;
import java.util.concurrent.Executor;

import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.CallAdapter;
import retrofit2.Callback;
import retrofit2.Converter;
import retrofit2.Response;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Query;

public class y {
    private static final MediaType TEXT = MediaType.get("text/plain; charset=UTF-8");
    private final okhttp3.Call.Factory callFactory;
    private final HttpUrl baseUrl;
    private final List<Converter.Factory> converterFactories;
    private final Executor callbackExecutor;

    // The call adapter factories are not consulted (every ApiService method returns Call);
    // validateEagerly only moves errors earlier, so methods are read when called.
    public y(okhttp3.Call.Factory callFactory, HttpUrl baseUrl, List<Converter.Factory> converterFactories, List<CallAdapter.Factory> callAdapterFactories, Executor callbackExecutor, boolean validateEagerly) {
        this.callFactory = callFactory;
        this.baseUrl = baseUrl;
        this.converterFactories = converterFactories;
        this.callbackExecutor = callbackExecutor != null ? callbackExecutor : u.c.a();
    }

    public <T> T a(Class<T> service) {
        return create(service);
    }

    @SuppressWarnings("unchecked")
    public <T> T create(Class<T> service) {
        return (T) Proxy.newProxyInstance(service.getClassLoader(), new Class<?>[]{service}, (proxy, method, args) -> {
            // Only Object methods are forwarded; a default interface method, which Retrofit
            // invokes directly, goes through request() here like any other.
            if (method.getDeclaringClass() == Object.class) return method.invoke(this, args);
            // The annotations are read again on every call, where Retrofit parses each method once
            // and caches it.
            return new HttpCall<>(request(method, args == null ? new Object[0] : args), converter(method));
        });
    }

    private Converter<String, ?> converter(Method method) {
        Type returnType = method.getGenericReturnType();
        Type type = returnType instanceof ParameterizedType ? ((ParameterizedType) returnType).getActualTypeArguments()[0] : Object.class;
        for (Converter.Factory factory : converterFactories) {
            Converter<String, ?> converter = factory.responseBodyConverter(type);
            if (converter != null) return converter;
        }
        throw new IllegalArgumentException("No converter for " + type + " (" + method + ")");
    }

    private Request request(Method method, Object[] args) {
        GET get = method.getAnnotation(GET.class);
        POST post = method.getAnnotation(POST.class);
        if (get == null && post == null) throw new IllegalArgumentException("No HTTP method annotation on " + method);
        HttpUrl.Builder url = baseUrl.resolve(get != null ? get.value() : post.value()).newBuilder();
        FormBody.Builder form = method.isAnnotationPresent(FormUrlEncoded.class) ? new FormBody.Builder() : null;
        MultipartBody.Builder multipart = method.isAnnotationPresent(Multipart.class) ? new MultipartBody.Builder().setType(MultipartBody.FORM) : null;
        Annotation[][] annotations = method.getParameterAnnotations();
        for (int i = 0; i < args.length; i++) {
            if (args[i] == null) continue; // a null argument is left out, as Retrofit does
            // A parameter with none of these annotations is skipped, where Retrofit rejects it
            // when parsing the method.
            for (Annotation annotation : annotations[i]) {
                // Query and field values go in through String.valueOf, so a list becomes one
                // value; Retrofit adds one entry per element.
                if (annotation instanceof Query) url.addQueryParameter(((Query) annotation).value(), String.valueOf(args[i]));
                else if (annotation instanceof Field) form.add(((Field) annotation).value(), String.valueOf(args[i]));
                else if (annotation instanceof Part) addPart(multipart, ((Part) annotation).value(), args[i]);
            }
        }
        RequestBody body = form != null ? form.build() : multipart != null ? multipart.build() : post != null ? RequestBody.create(new byte[0]) : null;
        return new Request.Builder().url(url.build()).method(get != null ? "GET" : "POST", body).build();
    }

    private static void addPart(MultipartBody.Builder multipart, String name, Object value) {
        if (value instanceof Iterable) {
            for (Object item : (Iterable<?>) value) if (item != null) addPart(multipart, name, item);
        } else if (value instanceof MultipartBody.Part) {
            multipart.addPart((MultipartBody.Part) value);
        } else {
            // Named values become text/plain parts, where Retrofit turns them into bodies with the
            // converter factories.
            multipart.addFormDataPart(name, null, RequestBody.create(String.valueOf(value), TEXT));
        }
    }

    private final class HttpCall<T> implements Call<T> {
        private final Request request;
        private final Converter<String, ?> converter;
        private boolean executed;

        HttpCall(Request request, Converter<String, ?> converter) {
            this.request = request;
            this.converter = converter;
        }

        @Override
        public void enqueue(Callback<T> callback) {
            synchronized (this) {
                if (executed) throw new IllegalStateException("Already executed.");
                executed = true;
            }
            callFactory.newCall(request).enqueue(new okhttp3.Callback() {
                @Override
                public void onFailure(okhttp3.Call call, IOException e) {
                    deliver(callback, null, e);
                }

                @Override
                @SuppressWarnings("unchecked")
                public void onResponse(okhttp3.Call call, okhttp3.Response raw) {
                    Response<T> response;
                    try (ResponseBody body = raw.body()) {
                        // A 204 or 205 body is converted like any other, where Retrofit skips
                        // conversion and gives a null body.
                        T value = raw.isSuccessful() && body != null ? (T) converter.convert(body.string()) : null;
                        response = new Response<>(value, raw);
                    } catch (Exception e) {
                        deliver(callback, null, e);
                        return;
                    }
                    deliver(callback, response, null);
                }
            });
        }

        private void deliver(Callback<T> callback, Response<T> response, Throwable error) {
            callbackExecutor.execute(() -> {
                if (error != null) callback.onFailure(this, error);
                else callback.onResponse(this, response);
            });
        }
    }
}
