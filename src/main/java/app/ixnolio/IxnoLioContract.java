package app.ixnolio;

import app.base2.ViewMarker;

/**
 * Empty marker tying IxnoLioPresenter to ViewMarker.
 */
public interface IxnoLioContract extends ViewMarker {

}
