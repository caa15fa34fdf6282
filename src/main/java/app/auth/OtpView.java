/*
 * Callbacks OtpPresenter uses to reflect code entry, sending, verification and countdown.
 * focusDigit1 to focusDigit3 follow a valid digit typed in the matching position. showTimerText
 * takes a string resource id, and showCountdown takes whole seconds left.
 */
package app.auth;

import app.model.location.Country;
import app.profile.base.View2;

import java.util.ArrayList;

public interface OtpView extends View2 {
    void resetOtp();

    void focusDigit1();

    void focusDigit2();

    void focusDigit3();

    void showUserData(String phone_code, String phone);

    void showItems(ArrayList<Country> countries);

    void setLoading(boolean active);

    void setSubmitEnabled(boolean active);

    void showResultMessage(boolean active, String message);

    void setVisible(boolean active);

    void showErrorMessage(boolean active, String message);

    void setResendEnabled(boolean active);

    void showToast(boolean active, String message);

    void showCountdown(int seconds);

    void setFieldError(boolean active);

    void showTimerText(int msg);

    void setProgressVisible(boolean active);

    void showToken(String email);
}
