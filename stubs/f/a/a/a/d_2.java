// Stand-in for Play Billing's BillingFlowParams: the purchase flow's parameters, written by the code.
package f.a.a.a;

import java.util.ArrayList;
import java.util.List;

public class d_2 {
    public boolean a;
    public String b;
    public String c;
    public String d;
    public int e;
    public List<d$a> f;
    public ArrayList<j_2> g;
    public boolean h;

    /** Whether any extra parameter is set. */
    public boolean a() {
        return h || b != null || d != null || e != 0 || a;
    }

    /** The SKU details to buy. */
    public ArrayList<j_2> b() {
        return g;
    }
}
