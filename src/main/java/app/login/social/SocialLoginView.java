/*
 * Login screen callbacks; SocialLoginApi calls showLoading, hideLoading, showError and
 * onLoginSuccess, which receives the user and following list.
 */
package app.login.social;

import java.util.List;

import app.api.profile.UserProfile;
import app.base2.ActionMarker;

public interface SocialLoginView extends ActionMarker {
    void goToSignup();

    void showLoading();

    void hideLoading();

    void onLoginSuccess(UserProfile user, List<String> followingList);

    void showError(String message);

    void goToMain();

    void finish();

    void clearSession();
}
