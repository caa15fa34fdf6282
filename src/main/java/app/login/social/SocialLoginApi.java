/*
 * Performs two login requests for a SocialLoginView: loginWithProfile sends a social profile and
 * verifyAccount sends email and password, each with a device token. Each enqueues one Retrofit
 * call. On a body code of "200" the callback passes the user and following list to onLoginSuccess;
 * otherwise it sends the body's message to showError. Exceptions and network failures show their
 * own message.
 */
package app.login.social;

import app.api.ApiClient;
import app.api.ApiService;
import app.api.profile.ProfileResponse;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SocialLoginApi implements SocialLoginModel {
    public SocialLoginView view;

    public SocialLoginApi(SocialLoginView view) {
        this.view = view;
    }

    /**
     * Does not show loading itself; FacebookProfileHandler calls showLoading before its
     * loginWithProfile call.
     */
    public void loginWithProfile(String email, String fullName, String userId, String profilePic, String deviceToken) {
        ApiService apiService = ApiClient.getRetrofit().create(ApiService.class);
        Call<ProfileResponse> loginCall = apiService.loginWithSocial(email, fullName, userId, profilePic, deviceToken);
        loginCall.enqueue(new Callback<ProfileResponse>() {
            @Override
            public void onResponse(Call<ProfileResponse> call, Response<ProfileResponse> response) {
                try {
                    // Because this runs first inside the try, a failure reading the body leads to
                    // a second hideLoading call in the catch.
                    view.hideLoading();
                    if (response.body().getCode().equals("200")) {
                        view.onLoginSuccess(response.body().getUser(), response.body().getFollowingList());
                    } else {
                        view.showError(response.body().getMessage());
                    }
                } catch (Exception exception) {
                    view.hideLoading();
                    view.showError(exception.getMessage());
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

    public void verifyAccount(String emailId, String password, String deviceToken) {
        ApiService apiService = ApiClient.getRetrofit().create(ApiService.class);
        // Unlike in loginWithProfile, loading is shown here, before the call is even created.
        view.showLoading();
        Call<ProfileResponse> verifyCall = apiService.loginAuth(emailId, password, deviceToken);
        verifyCall.enqueue(new Callback<ProfileResponse>() {
            @Override
            public void onResponse(Call<ProfileResponse> call, Response<ProfileResponse> response) {
                // Hidden outside the try, so a body read failure only adds showError.
                view.hideLoading();
                try {
                    if (response.body().getCode().equals("200")) {
                        view.onLoginSuccess(response.body().getUser(), response.body().getFollowingList());
                    } else {
                        view.showError(response.body().getMessage());
                    }
                } catch (Exception exception) {
                    view.showError(exception.getMessage());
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
