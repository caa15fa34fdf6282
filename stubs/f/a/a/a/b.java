// Stand-in for Play Billing's BillingClientImpl (the code reads its state and runs its steps itself).
// The billing service is not rebuilt: setup answers BILLING_UNAVAILABLE, the client is not
// ready, no feature is supported and no purchase ever completes. Only a test's own call
// (testPurchasesUpdated) hands a purchase to the app's listener; while that purchase is not yet
// consumed the client is ready for its consume request, and nothing else.
package f.a.a.a;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.Callable;
import java.util.concurrent.Future;
import java.util.concurrent.FutureTask;

public class b extends a {
    /** library version, sent with buy intents */
    public String b_3 = "stand-in";
    public final Handler c = new Handler(Looper.getMainLooper());
    public final Context e;
    /** feature flags of the connected service: none here */
    public boolean h, k, m, p_2, q, r, s, t, u;
    public final i_2 purchasesListener;
    /** purchase tokens a test handed over, not yet consumed */
    final Set<String> testTokens = new HashSet<>();

    public b(boolean enablePendingPurchases, Context context, i_2 listener) {
        e = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        purchasesListener = listener;
    }

    /** startConnection: there is no billing service to connect to. */
    @Override
    public void a(c_2 listener) {
        // The library binds the billing service; this stub posts BILLING_UNAVAILABLE at once.
        c.post(() -> listener.a(p.unavailable));
    }

    /** isReady: only while a test's purchase waits to be consumed */
    public boolean a() {
        return !testTokens.isEmpty();
    }

    /** the UI handler */
    public Handler b() {
        return c;
    }

    /** the result for the client's current state: not connected */
    public e_2 c() {
        return p.i;
    }

    /** executeAsync: runs the request while ready; with no service connection nothing is started (null). */
    public Future<?> a(Callable<?> task, long timeoutMillis, Runnable onTimeout, Handler handler) {
        // Runs the task at once on the calling thread and ignores the timeout and handler; the
        // library runs it on a background executor and posts onTimeout when it overruns.
        if (!a()) return null;
        FutureTask<?> future = new FutureTask<>(task);
        future.run();
        return future;
    }

    /** tells the app's PurchasesUpdatedListener of a result without purchases */
    public void a(e_2 result) {
        c.post(() -> purchasesListener.a(result, null));
    }

    /** For tests only: hands purchases to the app's listener as an OK update. */
    public void testPurchasesUpdated(List<h_2> purchases) {
        for (h_2 purchase : purchases) testTokens.add(purchase.c.optString("purchaseToken"));
        c.post(() -> purchasesListener.a(p.h, purchases));
    }

    /** the answer of the missing service to a buy-intent request */
    static Bundle unavailableBundle() {
        Bundle bundle = new Bundle();
        bundle.putInt("RESPONSE_CODE", p.unavailable.a);
        bundle.putString("DEBUG_MESSAGE", p.unavailable.b_3);
        return bundle;
    }
}
