package app.home.feed;

import app.core.base.ViewMarker;

/**
 * Declares nothing beyond ViewMarker.
 */
public interface LiveMatchPresenterContract extends ViewMarker {
}
