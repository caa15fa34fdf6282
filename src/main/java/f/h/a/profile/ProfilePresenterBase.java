/*
 * Interface that extends ViewMarker with no members; ProfilePresenter implements it.
 */
package f.h.a.profile;

import app.base2.ViewMarker;

public interface ProfilePresenterBase extends ViewMarker {
}
