/*
 * Callbacks that CredentialPresenter drives: loading state, error or result text, and whether the
 * button is enabled.
 */
package app.auth;

import app.profile.base.View2;

public interface AuthView extends View2 {

    void showLoading(boolean loading);

    void showError(boolean visible, String msg);

    void showResult(String message, boolean success);

    void setButtonEnabled(boolean enabled);

    void showMessage(String msg);
}
