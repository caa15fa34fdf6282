/*
 * Callbacks for SignupPresenter; showErrorResource takes a string resource id, while showErrorText
 * takes literal text.
 */
package app.auth;

import app.profile.base.View2;

public interface SignupView extends View2 {
    void setLoading(boolean active);

    void showErrorResource(boolean active, int text);

    void showStatus(boolean active, String message);

    void showErrorText(boolean active, String text);
}
