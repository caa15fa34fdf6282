/*
 * Marker type for DetailPresenter; it adds nothing to ViewMarker.
 */
package f.h.a.detail;

import app.base2.ViewMarker;

public interface DetailBase extends ViewMarker {
}
