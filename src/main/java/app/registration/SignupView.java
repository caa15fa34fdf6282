/*
 * Callbacks SignupPresenter reports to: countries, the new user id, the social login profile,
 * errors and the end of loading. The sign-up, OTP and close callbacks are not called by that
 * presenter.
 */
package app.registration;

import java.util.ArrayList;
import java.util.List;

import app.api.profile.UserProfile;
import app.base2.ActionMarker;
import app.model.location.Country;

public interface SignupView extends ActionMarker {
    void onSignUpComplete();
    void onOtpRequired();
    void showSignUpResult(String message);
    void showError(String message);
    void showEntries(ArrayList<Country> countries);
    void closeScreen();
    void hideLoading();
    void showData(UserProfile user, List<String> following);
}
