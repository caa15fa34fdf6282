// Stand-in for a Play Billing internal: the consume request. The billing service is not here, so the
// listener hears BILLING_UNAVAILABLE, except for a purchase a test handed over (consumed: OK).
package f.a.a.a;

import java.util.concurrent.Callable;

public class v implements Callable<Void> {
    private final b client;
    private final f_2 params;
    private final g_2 listener;

    public v(b client, f_2 params, g_2 listener) {
        this.client = client;
        this.params = params;
        this.listener = listener;
    }

    @Override
    public Void call() {
        e_2 result = client.testTokens.remove(params.a) ? p.h : p.unavailable;
        client.c.post(() -> listener.a(result, params.a));
        return null;
    }
}
