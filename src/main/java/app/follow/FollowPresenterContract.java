/*
 * Empty interface that extends ViewMarker without adding members; FollowPresenter implements it.
 */
package app.follow;

import app.base2.ViewMarker;

public interface FollowPresenterContract extends ViewMarker {
}
