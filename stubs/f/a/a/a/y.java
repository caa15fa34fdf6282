// Stand-in for a Play Billing internal: the SKU details query. The billing service is not here, so
// the listener hears BILLING_UNAVAILABLE with no details.
package f.a.a.a;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

public class y implements Callable<Void> {
    private final b client;
    private final k_2 listener;

    public y(b client, String skuType, List<r> products, k_2 listener) {
        this.client = client;
        this.listener = listener;
    }

    @Override
    public Void call() {
        client.c.post(() -> listener.a(p.unavailable, new ArrayList<>()));
        return null;
    }
}
