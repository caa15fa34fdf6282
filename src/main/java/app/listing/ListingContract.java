/*
 * Marker interface linking ListingPresenter to ViewMarker; it adds no methods.
 */
package app.listing;

import app.base2.ViewMarker;

public interface ListingContract extends ViewMarker
{
}
