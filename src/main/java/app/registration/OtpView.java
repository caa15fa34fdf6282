/*
 * Callbacks that OtpRequestPresenter drives: loading state, OTP messages, errors, and the profile
 * with its following list after a password is saved. showResendPrompt is not called there.
 */
package app.registration;

import app.api.profile.UserProfile;
import app.base2.ActionMarker;

import java.util.List;

public interface OtpView extends ActionMarker {
    void showError(String message);
    void showOtpSent(String message);
    void showOtpVerified(String message);
    void showLoading();
    void hideLoading();
    void showResendPrompt();

    void showData(UserProfile user, List<String> followingList);
}
