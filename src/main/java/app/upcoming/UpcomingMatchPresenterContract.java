package app.upcoming;

import app.core.base.ViewMarker;

/**
 * Declares nothing beyond ViewMarker.
 */
public interface UpcomingMatchPresenterContract extends ViewMarker {
}
