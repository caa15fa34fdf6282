package app.registration;

import app.api.ApiClient;
import app.api.ApiService;
import app.api.profile.ProfileResponse;
import app.status.StatusResponse;

import n.x;

public class OtpRequestPresenter implements RegistrationPresenterBase {
    public OtpView view;

    public OtpRequestPresenter(OtpView view) {
        this.view = view;
    }

    public void onVerifyOtpTapped(String userId, String code){
        final ApiService apiService =
                ApiClient.getRetrofit().a(ApiService.class);
        n.d_2<StatusResponse> call = apiService.verifyOtp(userId, code);
        call.a(new n.f_2<StatusResponse>() {
            @Override
            public void a(n.d_2<StatusResponse> call, x<StatusResponse> response) {
                view.hideLoading();

                try {
                    if (response.b.getCode().equals("200")) {
                        view.showOtpSent(String.valueOf(response.b.getMessage()));
                    } else {

                        view.showError(response.b.getMessage());
                    }
                }catch (Exception e){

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
    public void onResendOtpTapped(String userId, String phone) {
        final ApiService apiService =
                ApiClient.getRetrofit().a(ApiService.class);
        n.d_2<StatusResponse> call = apiService.resendOtp(userId, phone);
        call.a(new n.f_2<StatusResponse>() {
            @Override
            public void a(n.d_2<StatusResponse> call, x<StatusResponse> response) {
                view.hideLoading();
                try {
                    if (response.b.getCode().equals("200")) {
                        view.showOtpVerified(String.valueOf(response.b.getMessage()));
                    } else {
                        view.showError(response.b.getMessage());
                    }
                }catch (Exception e){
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

    public void onSubmitPasswordTapped(String auth, String userId) {
        final ApiService apiService =
                ApiClient.getRetrofit().a(ApiService.class);
        view.showLoading();
        n.d_2<ProfileResponse> call = apiService.savePassword(auth, userId);
        call.a(new n.f_2<ProfileResponse>() {
            @Override
            public void a(n.d_2<ProfileResponse> call, x<ProfileResponse> response) {
                view.hideLoading();
                try {
                    if (response.b.getCode().equals("200")) {
                        view.showData(response.b.getUser(), response.b.getFollowingList());


                    } else {
                        view.showError(response.b.getMessage());
                    }
                } catch (Exception e) {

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
    }
