/*
 * Presenter contract that adds nothing to ViewBinder, whose attachView CredentialPresenter
 * implements.
 */
package app.auth;

import app.profile.base.ViewBinder;

public interface AuthContract extends ViewBinder {
}
