// Stand-in for the Tapjoy SDK's second currency listener, with the same two answers as s.
package app.points;

public interface o {
    void b(String currencyName, int balance);

    void s(String error);
}
