/*
 * Marker type for ItemPresenter; it adds nothing to ViewMarker.
 */
package f.h.a.item;

import app.base2.ViewMarker;

public interface ItemBase extends ViewMarker {
}
