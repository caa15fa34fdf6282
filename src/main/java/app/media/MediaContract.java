/*
 * Declares an empty interface that only extends ViewMarker and adds no methods.
 */
package app.media;

import app.base2.ViewMarker;

public interface MediaContract extends ViewMarker {

}
