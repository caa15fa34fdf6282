// Stand-in for a Tapjoy SDK internal singleton (placement/event manager). The SDK never starts
// (connect fails), so e stays null.
package f.i.k0;

public class g2 {
    public static class F {
        public String userId;

        /** sets the user id */
        public void a(String userId) {
            this.userId = userId;
        }
    }

    public static final g2 q = new g2();

    public boolean c;
    /** set once the SDK has started */
    public Object e;
    public final F f_4 = new F();
    /** the placement event listener */
    public Object p;
}
