/*
 * Presenter for the OTP screen. It verifies a code, requests a new one and saves a password, each
 * as one asynchronous Retrofit call whose reply goes to an OtpView. All three hide loading on any
 * reply and treat a body code of "200" as success. Any other code, or any exception while reading
 * the body, goes to showError. Only onSubmitPasswordTapped shows loading itself; the other two
 * only hide it.
 */
package app.registration;

import app.api.ApiClient;
import app.api.ApiService;
import app.api.profile.ProfileResponse;
import app.status.StatusResponse;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class OtpRequestPresenter implements RegistrationPresenterBase {
    public OtpView view;

    public OtpRequestPresenter(OtpView view) {
        this.view = view;
    }

    /**
     * Sends userId and the entered code to verifyOtp. On "200" the server message is passed to
     * showOtpSent.
     */
    public void onVerifyOtpTapped(String userId, String code){
        final ApiService apiService =
                ApiClient.getRetrofit().create(ApiService.class);
        Call<StatusResponse> call = apiService.verifyOtp(userId, code);
        call.enqueue(new Callback<StatusResponse>() {
            @Override
            public void onResponse(Call<StatusResponse> call, Response<StatusResponse> response) {
                view.hideLoading();

                try {
                    if (response.body().getCode().equals("200")) {
                        // String.valueOf turns a null message into the text "null" rather than
                        // passing null on.
                        view.showOtpSent(String.valueOf(response.body().getMessage()));
                    } else {

                        view.showError(response.body().getMessage());
                    }
                }catch (Exception e){

                    e.getMessage();
                    e.printStackTrace();
                    view.showError(e.getMessage());
                }
            }

            // On a transport failure the throwable's message is shown, which may be null, and then
            // loading is hidden.
            @Override
            public void onFailure(Call<StatusResponse> call, Throwable t) {
                t.printStackTrace();
                view.showError(t.getMessage());
                view.hideLoading();

            }
        });

    }
    /**
     * Asks resendOtp for a fresh code for userId and phone. On success the message is passed to
     * showOtpVerified.
     */
    public void onResendOtpTapped(String userId, String phone) {
        final ApiService apiService =
                ApiClient.getRetrofit().create(ApiService.class);
        Call<StatusResponse> call = apiService.resendOtp(userId, phone);
        call.enqueue(new Callback<StatusResponse>() {
            @Override
            public void onResponse(Call<StatusResponse> call, Response<StatusResponse> response) {
                view.hideLoading();
                try {
                    if (response.body().getCode().equals("200")) {
                        view.showOtpVerified(String.valueOf(response.body().getMessage()));
                    } else {
                        view.showError(response.body().getMessage());
                    }
                }catch (Exception e){
                    e.getMessage();
                    e.printStackTrace();
                    view.showError(e.getMessage());
                }

            }

            @Override
            public void onFailure(Call<StatusResponse> call, Throwable t) {
                t.printStackTrace();
                view.showError(t.getMessage());
                view.hideLoading();

            }
        });

    }

    public void onSubmitPasswordTapped(String auth, String userId) {
        final ApiService apiService =
                ApiClient.getRetrofit().create(ApiService.class);
        // showLoading runs before enqueue, so the indicator covers the whole request; hideLoading
        // in either callback ends it.
        view.showLoading();
        Call<ProfileResponse> call = apiService.savePassword(auth, userId);
        call.enqueue(new Callback<ProfileResponse>() {
            @Override
            public void onResponse(Call<ProfileResponse> call, Response<ProfileResponse> response) {
                view.hideLoading();
                try {
                    if (response.body().getCode().equals("200")) {
                        // On success the returned user and following list are handed together to
                        // showData.
                        view.showData(response.body().getUser(), response.body().getFollowingList());


                    } else {
                        view.showError(response.body().getMessage());
                    }
                } catch (Exception e) {

                    view.showError(e.getMessage());
                }

            }

            @Override
            public void onFailure(Call<ProfileResponse> call, Throwable t) {
                t.printStackTrace();
                view.showError(t.getMessage());
                view.hideLoading();

            }
        });

    }
    }
