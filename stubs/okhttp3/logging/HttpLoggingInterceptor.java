// Stand-in for OkHttp's logging-interceptor HttpLoggingInterceptor (not on the class path): an
// interceptor that logs each exchange to android.util.Log (tag "OkHttp") by the level set with
// setLevel: NONE nothing, BASIC the request and status lines, HEADERS also the
// headers, BODY also bodies up to 64 KiB (larger ones by size).
package okhttp3.logging;

import android.util.Log;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okio.Buffer;

public final class HttpLoggingInterceptor implements Interceptor {
    private static final long MAX_BODY = 64 * 1024;

    public enum Level { NONE, BASIC, HEADERS, BODY }

    private volatile Level level = Level.NONE;

    public HttpLoggingInterceptor setLevel(Level level) {
        this.level = level;
        return this;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Level level = this.level;
        Request request = chain.request();
        if (level == Level.NONE) return chain.proceed(request);
        RequestBody body = request.body();
        log("--> " + request.method() + " " + request.url());
        if (level.compareTo(Level.HEADERS) >= 0) log(request.headers().toString());
        if (level == Level.BODY && body != null) {
            long length = body.contentLength();
            // Unlike the library, which logs any text body in full and leaves out binary ones,
            // this goes by size alone.
            if (length < 0 || length > MAX_BODY) {
                log("(" + length + "-byte body)");
            } else {
                Buffer buffer = new Buffer();
                body.writeTo(buffer);
                log(buffer.readUtf8());
            }
        }
        long start = System.nanoTime();
        // A failure throws with no log line; the library logs HTTP FAILED first.
        Response response = chain.proceed(request);
        log("<-- " + response.code() + " " + response.message() + " " + response.request().url() + " (" + (System.nanoTime() - start) / 1_000_000 + "ms)");
        if (level.compareTo(Level.HEADERS) >= 0) log(response.headers().toString());
        if (level == Level.BODY) log(response.peekBody(MAX_BODY).string());
        return response;
    }

    private static void log(String message) {
        Log.d("OkHttp", message);
    }
}
