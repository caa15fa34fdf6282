/*
 * Presenter for sign-up. It loads the country list, creates an account and logs in with social
 * credentials, each through one enqueued Retrofit call that reports to a SignupView. Replies with
 * a body code of "200" become view calls, while other codes and exceptions while reading the body
 * go to showError. hideLoading runs on every reply. The view field is set in the constructor and
 * can be replaced through attachView. Callbacks read the field when they run, so a reply that
 * arrives after attachView goes to the new view.
 */
package app.registration;

import java.util.ArrayList;

import app.api.ApiClient;
import app.api.ApiResponse;
import app.api.ApiService;
import app.api.profile.ProfileResponse;
import app.base2.ActionMarker;
import app.model.location.Country;
import f.h.c.result.StatusResponse;

import com.google.gson.Gson;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SignupPresenter implements SignupPresenterBase {

    public SignupView view;

    public SignupPresenter(SignupView view) {
        this.view = view;
    }

    public void loadCountries() {
        final ApiService apiService = ApiClient.getRetrofit().create(ApiService.class);
        Call<ApiResponse> call = apiService.getCountries("");
        call.enqueue(new Callback<ApiResponse>() {
            @Override
            public void onResponse(Call<ApiResponse> call, Response<ApiResponse> response) {
                view.hideLoading();
                try {
                    if (response.body().getCode().equals("200")) {
                        Gson jsonConverter= new Gson();
                        // The data field is written back out as a JSON string with Gson because
                        // Country.parseCountries takes a string. A parse failure falls into the
                        // catch below.
                        String data = jsonConverter.toJson(response.body().getData());
                        ArrayList<Country> countries = Country.parseCountries(data);
                        view.showEntries(countries);

                    } else {

                        view.showError(response.body().getMessage());
                    }


                } catch (Exception e) {
                    e.getMessage();
                    e.printStackTrace();
                    view.showError(e.getMessage());
                }
            }

            @Override
            public void onFailure(Call<ApiResponse> call, Throwable t) {
                t.printStackTrace();
                view.showError(t.getMessage());
                view.hideLoading();

            }
        });
    }

    public void signUp(String name, String email, String mobile, String password, String country, String countryId, String countryCode) {
        final ApiService apiService = ApiClient.getRetrofit().create(ApiService.class);
        // This StatusResponse comes from f.h.c.result, not app.status. On "200" its user id,
        // rather than a message, is what reaches the view.
        Call<StatusResponse> call = apiService.createUser(name, email, mobile, password, country,  countryId, countryCode);
        call.enqueue(new Callback<StatusResponse>() {
            @Override
            public void onResponse(Call<StatusResponse> call, Response<StatusResponse> response) {
                view.hideLoading();
                try {
                    if (response.body().getCode().equals("200")) {
                        // String.valueOf yields "null" when no user id comes back, so
                        // showSignUpResult always receives a non-null string.
                        view.showSignUpResult(String.valueOf(response.body().getUserId()));



                    } else {

                        view.showError(response.body().getMessage());
                    }
                } catch (Exception e) {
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

    public void login(String email, String username, String socialId, String avatarUrl, String authProvider) {
        final ApiService apiService =
                ApiClient.getRetrofit().create(ApiService.class);
        // The five strings go to loginWithSocial in exactly this order; none of them is checked
        // here.
        Call<ProfileResponse> call = apiService.loginWithSocial(email, username, socialId, avatarUrl, authProvider);
        call.enqueue(new Callback<ProfileResponse>() {
            @Override
            public void onResponse(Call<ProfileResponse> call, Response<ProfileResponse> response) {

                try {
                    // hideLoading sits inside the try, so the catch calls it again to clear
                    // loading when the body cannot be read.
                    view.hideLoading();

                    if (response.body().getCode().equals("200")) {
                        view.showData(response.body().getUser(), response.body().getFollowingList());

                    } else {
                        view.showError(response.body().getMessage());
                    }
                } catch (Exception e) {
                    view.hideLoading();
                    view.showError(e.getMessage());

                }

            }

            // On a transport failure the message is shown first and loading is hidden afterwards.
            @Override
            public void onFailure(Call<ProfileResponse> call, Throwable t) {
                t.printStackTrace();
                view.showError(t.getMessage());
                view.hideLoading();

            }
        });
    }

    /**
     * The cast throws ClassCastException if the argument is not a SignupView. Otherwise the field
     * is simply replaced, and nothing is detached from the old view.
     */
    public void attachView(ActionMarker view) {
        this.view=(SignupView)view;
    }
}
