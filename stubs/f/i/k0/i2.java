// Stand-in for a Tapjoy SDK internal factory of the placement event listener held by g2.p.
package f.i.k0;

public class i2 {
    public static Object a(w1 listener) {
        return listener;
    }
}
