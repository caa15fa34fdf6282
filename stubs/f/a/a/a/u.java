// Stand-in for a Play Billing internal: the buy-intent request (with extra params) of the purchase
// flow. The billing service is not here, so it answers BILLING_UNAVAILABLE.
package f.a.a.a;

import android.os.Bundle;

import java.util.concurrent.Callable;

public class u implements Callable<Bundle> {
    public u(b client, int apiVersion, String sku, String skuType, d_2 params, Bundle extraParams) {
    }

    @Override
    public Bundle call() {
        return b.unavailableBundle();
    }
}
