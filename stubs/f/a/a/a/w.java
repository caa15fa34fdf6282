// Stand-in for a Play Billing internal: the plain buy-intent request of the purchase flow. The
// billing service is not here, so it answers BILLING_UNAVAILABLE.
package f.a.a.a;

import android.os.Bundle;

import java.util.concurrent.Callable;

public class w implements Callable<Bundle> {
    public w(b client, String sku, String skuType) {
    }

    @Override
    public Bundle call() {
        return b.unavailableBundle();
    }
}
