/*
 * Screen callbacks for the login flow: progress, errors, the loaded profile with its follow list,
 * and moving to the registration, login or sign-up screen.
 */
package app.login.facebook;

import app.api.profile.UserProfile;
import app.profile.base.View2;

import java.util.List;

public interface LoginView extends View2
{
    void showRegistrationScreen();
    void hideProgress();
    void showDetails(UserProfile profile, List<String> followList);
    void showError(String message);
    void showLoginScreen();
    void showProgress();
    void showSignUpScreen();
}
