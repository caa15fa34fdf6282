// Stand-in for the Tapjoy SDK's TJEarnedCurrencyListener: a(currencyName, amount). The ad service
// is not rebuilt, so nothing is ever earned.
package app.points;

public interface l_2 {
    void a(String currencyName, int amount);
}
