// Stand-in for the Tapjoy SDK's TJPlacementListener: a(p) = content shown, b(p) = content ready,
// c(p) = request succeeded, d(p) = content dismissed; a(p, error) = request failed, and the purchase
// and reward requests. The app writes TJError/TJActionRequest under two names (app.points and f.i):
// the app.points overloads hand on to the f.i ones, so a listener may override either family.
package app.points;

public interface q {
    void a(p placement);

    void b(p placement);

    void c(p placement);

    void d(p placement);

    default void a(p placement, m_2 error) {
        a(placement, (f.i.m_2) error);
    }

    /**
     * A no-op by default here; in the Tapjoy SDK every TJPlacementListener method must be
     * implemented.
     */
    default void a(p placement, f.i.m_2 error) {
    }

    default void a(p placement, c_2 request, String productId) {
        a(placement, (f.i.c_2) request, productId);
    }

    default void a(p placement, f.i.c_2 request, String productId) {
    }

    default void a(p placement, c_2 request, String itemId, int quantity) {
        a(placement, (f.i.c_2) request, itemId, quantity);
    }

    default void a(p placement, f.i.c_2 request, String itemId, int quantity) {
    }
}
