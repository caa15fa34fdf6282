// Stand-in for Play Billing's PurchasesUpdatedListener: a(result, purchases).
package f.a.a.a;

import java.util.List;

public interface i_2 {
    void a(e_2 billingResult, List<h_2> purchases);
}
