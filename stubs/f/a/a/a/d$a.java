// Stand-in for Play Billing's BillingFlowParams.ProductDetailsParams (named with a literal '$').
package f.a.a.a;

public class d$a {
}
