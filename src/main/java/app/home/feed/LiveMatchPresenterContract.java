/*
 * Empty interface extending ViewMarker; LiveMatchPresenter implements it.
 */
package app.home.feed;

import app.base2.ViewMarker;

public interface LiveMatchPresenterContract extends ViewMarker {
}
