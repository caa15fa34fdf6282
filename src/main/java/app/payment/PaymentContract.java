/*
 * Declares an empty interface that only extends ViewMarker and adds no methods.
 */
package app.payment;

import app.base2.ViewMarker;

public interface PaymentContract extends ViewMarker {

}
