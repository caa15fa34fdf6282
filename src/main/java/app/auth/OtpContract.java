/*
 * Presenter contract for OtpPresenter; adds no methods beyond ViewBinder's attachView.
 */
package app.auth;

import app.profile.base.ViewBinder;

public interface OtpContract extends ViewBinder {
}
