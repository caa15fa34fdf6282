/*
 * Declares an empty interface that only extends ViewMarker and adds no methods.
 */
package app.media.detail;

import app.base2.ViewMarker;

public interface DetailContract extends ViewMarker {

}
