/*
 * Empty interface extending ViewMarker; DetailPresenter implements it.
 */
package app.detail;

import app.base2.ViewMarker;

public interface DetailModel extends ViewMarker{

}
