// Stand-in for a Play Billing internal: what a SKU details query that timed out reports.
package f.a.a.a;

public class a0 implements Runnable {
    private final k_2 listener;

    public a0(k_2 listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        listener.a(p.j, null);
    }
}
