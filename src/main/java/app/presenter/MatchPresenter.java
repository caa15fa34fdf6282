/*
 * Empty interface that only extends ViewMarker and adds no methods.
 */
package app.presenter;

import app.base2.ViewMarker;

public interface MatchPresenter extends ViewMarker {
}
