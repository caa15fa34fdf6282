// Stand-in for Play Billing's SkuDetailsResponseListener: a(result, details).
package f.a.a.a;

import java.util.List;

public interface k_2 {
    void a(e_2 billingResult, List<j_2> skuDetails);
}
