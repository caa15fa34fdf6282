/*
 * Empty interface extending ViewMarker; UpcomingMatchPresenter implements it.
 */
package app.upcoming;

import app.base2.ViewMarker;

public interface UpcomingMatchPresenterContract extends ViewMarker {
}
