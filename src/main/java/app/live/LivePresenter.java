/*
 * Adds no members beyond those it inherits from ViewMarker.
 */
package app.live;

import app.base2.ViewMarker;

public interface LivePresenter extends ViewMarker {
}
