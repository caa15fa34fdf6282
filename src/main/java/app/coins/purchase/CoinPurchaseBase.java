/*
 * Marks the coin purchase presenter as a ViewMarker and declares no members.
 */
package app.coins.purchase;

import app.base2.ViewMarker;

public interface CoinPurchaseBase extends ViewMarker {
}
