/*
 * Callbacks the coin purchase presenter uses to report progress, errors and the resulting follower
 * list.
 */
package app.coins.purchase;

import app.api.follower.Follower;
import app.base2.ActionMarker;

import java.util.List;

public interface CoinPurchaseView extends ActionMarker
{

    void hideProgress();

    void showError(String msg);

    void showCoins(List<Follower> data, int points);

    void finish();
}
