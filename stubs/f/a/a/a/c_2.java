// Stand-in for Play Billing's BillingClientStateListener: a(e_2) = onBillingSetupFinished.
package f.a.a.a;

public interface c_2 {
    void a(e_2 billingResult);
}
