/*
 * Callbacks for PasswordPresenter: loading, the password-change result with a success flag, and
 * error text.
 */
package app.auth;

import app.profile.base.View2;

public interface PasswordView extends View2 {
    void showPasswordResult(String message, boolean active);

    void setLoading(boolean active);

    void showError(boolean active, String message);
}
