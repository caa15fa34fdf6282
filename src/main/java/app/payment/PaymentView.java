/*
 * Lists the callbacks PaymentPresenter uses for errors, user options with followings, and a step
 * code.
 */
package app.payment;

import app.api.profile.UserProfile;

import java.util.List;

public interface PaymentView {

    void showError(String message);

    void showOptions(UserProfile user, List<String> followings);

    void showStep(int code);

}
