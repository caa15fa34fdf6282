package app.mention;

import app.base2.ViewMarker;

/**
 * Marker type for the mention presenter; it adds no methods to ViewMarker.
 */
public interface MentionPresenterContract extends ViewMarker {

}
