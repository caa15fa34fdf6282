package app.registration;

import java.util.ArrayList;

import app.api.ApiClient;
import app.api.ApiResponse;
import app.api.ApiService;
import app.api.profile.ProfileResponse;
import app.base2.ActionMarker;
import app.model.location.Country;
import f.h.c.result.StatusResponse;

import f.f.c.i_2;

import n.x;

public class SignupPresenter implements SignupPresenterBase {

    public SignupView view;

    public SignupPresenter(SignupView view) {
        this.view = view;
    }

    public void loadCountries() {
        final ApiService apiService = ApiClient.getRetrofit().a(ApiService.class);
        n.d_2<ApiResponse> call = apiService.getCountries("");
        call.a(new n.f_2<ApiResponse>() {
            @Override
            public void a(n.d_2<ApiResponse> call, x<ApiResponse> response) {
                view.hideLoading();
                try {
                    if (response.b.getCode().equals("200")) {
                        i_2 jsonConverter= new i_2();
                        String data = jsonConverter.a(response.b.getData());
                        ArrayList<Country> countries = Country.parseCountries(data);
                        view.showEntries(countries);

                    } else {

                        view.showError(response.b.getMessage());
                    }


                } catch (Exception e) {
                    e.getMessage();
                    e.printStackTrace();
                    view.showError(e.getMessage());
                }
            }

            @Override
            public void a(n.d_2<ApiResponse> call, Throwable t) {
                t.printStackTrace();
                view.showError(t.getMessage());
                view.hideLoading();

            }
        });
    }

    public void signUp(String name, String email, String mobile, String password, String country, String countryId, String countryCode) {
        final ApiService apiService = ApiClient.getRetrofit().a(ApiService.class);
        n.d_2<StatusResponse> call = apiService.createUser(name, email, mobile, password, country,  countryId, countryCode);
        call.a(new n.f_2<StatusResponse>() {
            @Override
            public void a(n.d_2<StatusResponse> call, x<StatusResponse> response) {
                view.hideLoading();
                try {
                    if (response.b.getCode().equals("200")) {
                        view.showSignUpResult(String.valueOf(response.b.getUserId()));



                    } else {

                        view.showError(response.b.getMessage());
                    }
                } catch (Exception e) {
                    e.getMessage();
                    e.printStackTrace();
                    view.showError(e.getMessage());
                }

            }

            @Override
            public void a(n.d_2<StatusResponse> call, Throwable t) {
                t.printStackTrace();
                view.showError(t.getMessage());
                view.hideLoading();

            }
        });
    }

    public void login(String email, String username, String socialId, String avatarUrl, String authProvider) {
        final ApiService apiService =
                ApiClient.getRetrofit().a(ApiService.class);
        n.d_2<ProfileResponse> call = apiService.loginWithSocial(email, username, socialId, avatarUrl, authProvider);
        call.a(new n.f_2<ProfileResponse>() {
            @Override
            public void a(n.d_2<ProfileResponse> call, x<ProfileResponse> response) {

                try {
                    view.hideLoading();

                    if (response.b.getCode().equals("200")) {
                        view.showData(response.b.getUser(), response.b.getFollowingList());

                    } else {
                        view.showError(response.b.getMessage());
                    }
                } catch (Exception e) {
                    view.hideLoading();
                    view.showError(e.getMessage());

                }

            }

            @Override
            public void a(n.d_2<ProfileResponse> call, Throwable t) {
                t.printStackTrace();
                view.showError(t.getMessage());
                view.hideLoading();

            }
        });
    }

    public void attachView(ActionMarker view) {
        this.view=(SignupView)view;
    }
}
