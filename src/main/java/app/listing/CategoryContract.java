/*
 * Marker interface tying the category presenter to ViewMarker; it declares nothing itself.
 */
package app.listing;

import app.base2.ViewMarker;

public interface CategoryContract extends ViewMarker {





}
