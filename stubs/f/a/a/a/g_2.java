// Stand-in for Play Billing's ConsumeResponseListener: a(result, purchaseToken).
package f.a.a.a;

public interface g_2 {
    void a(e_2 billingResult, String purchaseToken);
}
