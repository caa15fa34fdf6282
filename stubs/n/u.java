// Stand-in for Retrofit's Platform (obfuscated n.u; package-private in Retrofit): c = the platform,
// a = hasJava8Types, a() = the default callback executor (the main looper), a(executor) = default call
// adapters (none needed: n.y delivers callbacks through the executor itself).
package n;

import android.os.Build;
import android.os.Handler;
import android.os.Looper;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.Executor;

import retrofit2.CallAdapter;

public class u {
    public static final u c = new u();
    public final boolean a = Build.VERSION.SDK_INT >= 24;

    public Executor a() {
        Handler handler = new Handler(Looper.getMainLooper());
        return handler::post;
    }

    public List<? extends CallAdapter.Factory> a(Executor callbackExecutor) {
        // Empty, where Retrofit's Android platform returns its default adapter factory, plus the
        // CompletableFuture one from API 24.
        return Collections.emptyList();
    }
}
