/*
 * Marker interface that extends ViewMarker and declares no members of its own.
 */
package f.h.a.api;

import app.base2.ViewMarker;

public interface ThreadApi extends ViewMarker {
}
