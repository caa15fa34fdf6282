// Stand-in for a Tapjoy SDK internal placement event listener.
package f.i.k0;

public interface w1 {
    void a(String placementName, u1 target);

    void a(String placementName, String status, u1 target);

    void b(String placementName);

    void c(String placementName);

    void d(String placementName);

    void e(String placementName);
}
