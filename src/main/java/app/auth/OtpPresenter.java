/*
 * Drives a one-time-code screen through an attached OtpView: sending a code to an email address or
 * phone number, loading a country list, collecting four single-character inputs into a code,
 * verifying it, and running a countdown. attachView must be called before any other method, since
 * every path dereferences view, and attachView also disables submit. The four digit fields are
 * shared state: onOtpInput writes them one at a time and buildOtp reads all four. verifyOtp
 * therefore sends whatever they hold at call time, or an empty string when any position is not a
 * single digit. The countdown timer is shared too, and each new start cancels the previous one.
 */
package app.auth;

import android.os.CountDownTimer;
import android.text.TextUtils;
import android.util.Patterns;

import com.dalvavex.R;
import com.google.gson.Gson;

import app.api.ApiClient;
import app.api.ApiResponse;
import app.api.ApiService;
import app.model.location.Country;
import app.profile.base.View2;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class OtpPresenter implements OtpContract {

    public OtpView view;
    /**
     * Only one countdown runs at a time; startCountdown cancels any timer held here before
     * replacing it.
     */
    public CountDownTimer timer;

    /**
     * Latest text from each of the four inputs; each stays null until onOtpInput first sets that
     * position.
     */
    public String digit1, digit2, digit3, digit4;

    // helper: check single digit
    public final boolean isDigit(String s) {
        // Example: "7" gives true, while "", "12", "a" and null give false. Character.isDigit also
        // accepts non-ASCII Unicode digits.
        return s != null && s.length() == 1 && Character.isDigit(s.charAt(0));
    }

    // helper: build full OTP when valid
    public final String buildOtp() {

        // All four positions must pass. For example, digits "1", "2", "3" and null give "", so
        // callers treat an empty result as an incomplete code.
        if (isDigit(digit1) && isDigit(digit2) &&
                isDigit(digit3) && isDigit(digit4)) {
            String otp = digit1 + digit2 + digit3 + digit4;
            System.out.println("full otp " + otp);
            return otp;
        }
        return "";
    }

    @Override
    public void attachView(View2 view) {
        this.view = (OtpView) view;
        // Submit starts disabled and is re-enabled only by a "200" reply in verifyOtp.
        this.view.setSubmitEnabled(false);


    }

    /**
     * CHANGE_PHONE selects the mobile title and calls setVisible; any other mode, including null,
     * selects the email title and shows progress.
     */
    public void handleMode(String mode) {
        if (mode != null && "CHANGE_PHONE".equals(mode)) {
            view.showTimerText(R.string.title_activity_mobile);
            view.setVisible(true);
        } else {
            view.showTimerText(R.string.title_activity_email);
            view.setProgressVisible(true);
        }
    }

    public void sendEmailOtp(String token, String id, String email) {

        // The email must be non-empty and match the platform email pattern. Otherwise an error
        // message is shown, no request is made and the field-error flag is not set.
        boolean valid = !TextUtils.isEmpty(email) && Patterns.EMAIL_ADDRESS.matcher(email).matches();

        if (valid) {
            ApiService apiService = ApiClient.getRetrofit().create(ApiService.class);
            view.setLoading(true);
            apiService.checkEmail(token, id, email).enqueue(new Callback<ApiResponse>() {
                @Override
                public void onResponse(Call<ApiResponse> call, Response<ApiResponse> response) {
                    view.setLoading(false);
                    try {
                        if (response.body().getCode().equals("200")) {
                            String message1 = response.body().getMessage();

                            // On "200" the email is handed to showToken, the field error is
                            // cleared and resend is disabled.
                            view.showToken(email);
                            view.setFieldError(false);
                            view.setResendEnabled(false);

                        } else {
                            String message2 = response.body().getMessage();
                            view.setFieldError(true);
                            view.showErrorMessage(true, message2);

                        }
                    } catch (Exception e) {
                        // Reached when the body or code is null, among other exceptions; the
                        // exception's own message is what gets displayed.
                        view.setFieldError(true);
                        view.showErrorMessage(true, e.getMessage());

                    }
                }

                @Override
                public void onFailure(Call<ApiResponse> call, Throwable t) {
                    t.printStackTrace();
                    view.setFieldError(true);
                    view.showErrorMessage(true, t.getMessage());
                    view.setLoading(false);
                }
            });
        } else {
            String message3 = "Not a valid email address";
            view.showErrorMessage(true, message3);
        }
    }

    // Loading phone codes

    public void loadItems() {
        ApiService apiService = ApiClient.getRetrofit().create(ApiService.class);
        // Requests the country list with an empty-string argument. A "200" reply's data is
        // re-serialized to JSON text with Gson so that Country.parseCountries can parse it from a
        // string before it is shown.
        apiService.getCountryMobile("").enqueue(new Callback<ApiResponse>() {
            @Override
            public void onResponse(Call<ApiResponse> call, Response<ApiResponse> response) {
                view.setLoading(false);
                try {
                    if (response.body().getCode().equals("200")) {

                        ArrayList<Country> countries = Country.parseCountries(new Gson().toJson(response.body().getData()));
                        view.showItems(countries);
                    } else {
                        view.showToast(true, response.body().getMessage());
                    }
                } catch (Exception e) {
                    String i = e.getMessage();
                    e.printStackTrace();
                    view.showToast(true, e.getMessage());
                }
            }

            @Override
            public void onFailure(Call<ApiResponse> call, Throwable t) {
                t.printStackTrace();
                view.showToast(true, t.getMessage());
                view.setLoading(false);
            }
        });
    }

    public void sendPhoneOtp(String token, String id, String phone_code, String phone) {
        // Only phone_code is checked here: if it is empty or shorter than 10 characters, a toast
        // is shown and nothing is sent. A null phone_code throws.
        if (phone_code.isEmpty() || phone_code.length() < 10) {
            view.showToast(true, "Please enter valid phone number.");
        } else {
            ApiService apiService = ApiClient.getRetrofit().create(ApiService.class);
            view.setLoading(true);
            apiService.checkMobile(token, id, phone_code, phone).enqueue(new Callback<ApiResponse>() {
                @Override
                public void onResponse(Call<ApiResponse> call, Response<ApiResponse> response) {
                    view.setLoading(false);
                    try {
                        if (response.body().getCode().equals("200")) {
                            String message1 = response.body().getMessage();

                            // On "200" the view receives both phone values, the field error is
                            // cleared and resend is disabled.
                            view.showUserData(phone_code, phone);
                            view.setFieldError(false);
                            view.setResendEnabled(false);

                        } else {
                            String message2 = response.body().getMessage();
                            view.setFieldError(true);
                            view.showToast(true, message2);

                        }
                    } catch (Exception e) {
                        view.setFieldError(true);
                        view.showToast(true, e.getMessage());

                    }
                }

                @Override
                public void onFailure(Call<ApiResponse> call, Throwable t) {
                    t.printStackTrace();
                    view.setFieldError(true);
                    view.showToast(true, t.getMessage());
                    view.setLoading(false);
                }
            });

        }


    }

    /**
     * There is no local check: if any digit is invalid, buildOtp yields "" and that empty code is
     * sent.
     */
    public void verifyOtp(String token, String id) {

        ApiService apiService = ApiClient.getRetrofit().create(ApiService.class);
        view.setLoading(true);
        apiService.verifyMatchOtp(token, id, buildOtp()).enqueue(new Callback<ApiResponse>() {
            @Override
            public void onResponse(Call<ApiResponse> call, Response<ApiResponse> response) {
                view.setLoading(false);
                try {
                    // Only a "200" reply enables submit and clears the field error. Other codes
                    // and exceptions mark the field as errored and show the message with false.
                    if (response.body().getCode().equals("200")) {
                        String message1 = response.body().getMessage();

                        view.showResultMessage(true, message1);
                        // Success visual
                        view.setSubmitEnabled(true);
                        // Success visual
                        view.setFieldError(false);
                    } else {
                        String message2 = response.body().getMessage();
                        view.setFieldError(true);
                        view.showResultMessage(false, message2);
                    }
                } catch (Exception e) {
                    view.setFieldError(true);
                    view.showResultMessage(false, e.getMessage());
                }
            }

            @Override
            public void onFailure(Call<ApiResponse> call, Throwable t) {
                t.printStackTrace();
                view.setFieldError(true);
                view.showResultMessage(true, t.getMessage());
                view.setLoading(false);
            }
        });
    }

    //timer

    public void startCountdown(int totalSeconds) {
        // Cancelling first keeps two timers from ticking into the same view.
        if (timer != null) timer.cancel();

        timer = new CountDownTimer(totalSeconds, 1_000) {

            @Override
            public void onTick(long millisUntilFinished) {
                if (view != null) {
                    // Integer division truncates, so 4999 ms remaining shows as 4.
                    int secondsLeft = (int) (millisUntilFinished / 1_000);

                    view.showCountdown(secondsLeft);
                }
            }

            @Override
            public void onFinish() {
                // When the countdown ends, the input is marked as errored.
                view.setFieldError(true);
            }
        };
        timer.start();
    }

    /**
     * which selects input 1 to 4; any other value only disables resend and stores nothing. For
     * inputs 1 to 3, a valid digit while the code is still incomplete moves focus through the
     * matching focusDigit call. An invalid digit disables resend, and a complete code enables it.
     * Example: digit1 "5" with the rest null gives buildOtp "" and isDigit true, so focusDigit1 is
     * called. A null s throws at toString.
     */
    public void onOtpInput(int which, CharSequence s) {

        switch (which) {

            case 1:
                digit1 = s.toString();
                if (buildOtp().isEmpty()) {
                    if (isDigit(digit1)) {
                        view.focusDigit1();
                    } else {
                        view.setResendEnabled(false);
                    }
                } else {
                    view.setResendEnabled(true);
                }
                break;
            case 2:
                digit2 = s.toString();
                if (buildOtp().isEmpty()) {
                    if (isDigit(digit2)) {
                        view.focusDigit2();
                    } else {
                        view.setResendEnabled(false);
                    }
                } else {
                    view.setResendEnabled(true);
                }
                break;
            case 3:
                digit3 = s.toString();
                if (buildOtp().isEmpty()) {
                    if (isDigit(digit3)) {
                        view.focusDigit3();
                    } else {
                        view.setResendEnabled(false);
                    }
                } else {
                    view.setResendEnabled(true);
                }
                break;
            case 4:
                digit4 = s.toString();
                // Input 4 never moves focus; resend is enabled exactly when all four positions
                // hold single digits.
                String pin = buildOtp();
                System.out.println("pin is :" + pin);
                if (pin.isEmpty()) {
                    view.setResendEnabled(false);
                } else {
                    view.setResendEnabled(true);
                }
                break;
            default:
                view.setResendEnabled(false);
                break;
        }

    }
}
