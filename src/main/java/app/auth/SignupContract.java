/*
 * Presenter contract for SignupPresenter; adds nothing beyond ViewBinder's attachView.
 */
package app.auth;

import app.profile.base.ViewBinder;

public interface SignupContract extends ViewBinder {
}
