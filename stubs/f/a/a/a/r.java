// Stand-in for a Play Billing internal: one product of a SKU details query.
package f.a.a.a;

public class r {
    public final String a;

    public r(String sku) {
        a = sku;
    }
}
