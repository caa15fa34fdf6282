/*
 * Marker interface for sign-up presenters; it extends ViewMarker with no methods of its own.
 */
package app.registration;

import app.base2.ViewMarker;

public interface SignupPresenterBase extends ViewMarker {
}
