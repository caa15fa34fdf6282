// Stand-in for a Play Billing internal: what a consume request that timed out reports.
package f.a.a.a;

public class z implements Runnable {
    private final g_2 listener;
    private final f_2 params;

    public z(g_2 listener, f_2 params) {
        this.listener = listener;
        this.params = params;
    }

    @Override
    public void run() {
        listener.a(p.j, params.a);
    }
}
