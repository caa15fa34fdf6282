// Stand-in for a Tapjoy SDK internal callback: a(id, data, amount, extra) = reward request,
// a(id, data) = purchase request.
package f.i.k0;

public interface v1 {
    void a(String eventId, String data, int amount, String extra);

    void a(String eventId, String data);
}
