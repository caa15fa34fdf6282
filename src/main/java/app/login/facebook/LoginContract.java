/*
 * Marker interface linking LoginPresenter to ViewMarker, with no methods of its own.
 */
package app.login.facebook;

import app.base2.ViewMarker;

public interface LoginContract extends ViewMarker {
}
