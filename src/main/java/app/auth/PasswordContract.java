/*
 * Presenter contract for PasswordPresenter; adds nothing beyond ViewBinder's attachView.
 */
package app.auth;

import app.profile.base.ViewBinder;

public interface PasswordContract extends ViewBinder {
}
