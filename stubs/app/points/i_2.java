// Stand-in for the Tapjoy SDK's connect listener (TJConnectListener), kept under the package the app
// names it in: a() = onConnectSuccess, b() = onConnectFailure.
package app.points;

public interface i_2 {
    void a();

    void b();
}
