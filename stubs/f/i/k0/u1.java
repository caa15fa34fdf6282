// Stand-in for a Tapjoy SDK internal: the target of placement events.
package f.i.k0;

public interface u1 {
}
