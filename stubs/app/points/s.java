// Stand-in for the Tapjoy SDK's TJGetCurrencyBalanceListener: b(currencyName, balance) = answer,
// s(error) = failure.
package app.points;

public interface s {
    void b(String currencyName, int balance);

    void s(String error);
}
