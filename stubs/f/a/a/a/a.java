// Stand-in for Play Billing's BillingClient under its obfuscated name: a(c_2) = startConnection.
package f.a.a.a;

public abstract class a {
    public abstract void a(c_2 listener);
}
