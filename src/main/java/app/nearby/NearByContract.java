/*
 * Marker interface linking NearByPresenter to ViewMarker, declaring nothing further.
 */
package app.nearby;

import app.base2.ViewMarker;

public interface NearByContract extends ViewMarker {
}
