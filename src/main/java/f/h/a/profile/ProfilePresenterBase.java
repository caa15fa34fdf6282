package f.h.a.profile;

import app.core.base.ViewMarker;

/**
 * Marker type for ProfilePresenter. It adds no methods beyond ViewMarker.
 */
public interface ProfilePresenterBase extends ViewMarker {
}
