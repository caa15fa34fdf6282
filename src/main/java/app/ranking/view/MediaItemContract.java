/*
 * Declares an empty interface that only extends ViewMarker and adds no methods.
 */
package app.ranking.view;

import app.base2.ViewMarker;

public interface MediaItemContract extends ViewMarker {

}
