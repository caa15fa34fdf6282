// Stand-in for a Tapjoy SDK internal placement target: a(v1) registers the callback for its
// purchase and reward requests.
package f.i.k0;

public class w2 implements u1 {
    public v1 callback;

    public void a(v1 callback) {
        this.callback = callback;
    }
}
