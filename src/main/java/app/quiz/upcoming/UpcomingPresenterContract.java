/*
 * Marker contract for the upcoming presenter. It declares no methods of its own.
 */
package app.quiz.upcoming;

import app.base2.ViewMarker;

public interface UpcomingPresenterContract extends ViewMarker {
}
