/*
 * Sends one input value to one of two server endpoints and mirrors the outcome on an attached
 * AuthView. attachView must run first, because both submit methods call the view before and inside
 * their asynchronous callbacks. Each request turns loading on and is enqueued with Retrofit. In
 * the callback, loading is turned off and the server message is shown as a result when the
 * response code is "200", or as an error otherwise.
 */
package app.auth;

import app.api.ApiClient;
import app.api.ApiResponse;
import app.api.ApiService;
import app.profile.base.View2;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class CredentialPresenter implements AuthContract {

    public AuthView view;

    @Override
    public void attachView(View2 view) {
        this.view = (AuthView) view;
    }

    /**
     * Empty input is rejected locally and no request is sent; a null input throws at the isEmpty
     * call. A "200" reply enables the button, and any other outcome reaching onResponse disables
     * it.
     */
    public void submitNumber(String token, String id, String input) {

        if (input.isEmpty()) {
            view.showError(true, "Field is empty");
        } else {
            ApiService apiService = ApiClient.getRetrofit().create(ApiService.class);
            view.showLoading(true);

            apiService.checkUsername(token, id, input).enqueue(new Callback<ApiResponse>() {
                @Override
                public void onResponse(Call<ApiResponse> call, Response<ApiResponse> response) {
                    view.showLoading(false);
                    try {
                        // Success means the exact string "200". A null body or code throws, and
                        // the catch reports it as a failure after loading is already hidden.
                        if (response.body().getCode().equals("200")) {
                            String message1 = response.body().getMessage();

                            view.showResult(message1, true); // success visual
                            view.setButtonEnabled(true);
                        } else {
                            String message2 = response.body().getMessage();

                            view.showError(true, message2);  // failure visual
                            view.setButtonEnabled(false);
                        }
                    } catch (Exception e) {
                        view.showError(true, "Request failed");
                        view.setButtonEnabled(false);
                    }
                }

                // A transport failure only logs and hides loading; no error text or button change
                // reaches the view, so the earlier state stays on screen.
                @Override
                public void onFailure(Call<ApiResponse> call, Throwable t) {
                    t.printStackTrace();
                    view.showLoading(false);
                }
            });
        }
    }

    /**
     * Unlike submitNumber, there is no empty-input check and no button change; only loading,
     * result and error are shown.
     */
    public void submitCode(String token, String id, String input) {
        ApiService apiService = ApiClient.getRetrofit().create(ApiService.class);
        view.showLoading(true);

        apiService.saveUsername(token, id, input).enqueue(new Callback<ApiResponse>() {
            @Override
            public void onResponse(Call<ApiResponse> call, Response<ApiResponse> response) {
                view.showLoading(false);
                try {
                    if (response.body().getCode().equals("200")) {
                        String message1 = response.body().getMessage();

                        view.showResult(message1, true); // success visual
                    } else {
                        String message2 = response.body().getMessage();

                        view.showError(true, message2);  // failure visual

                    }
                } catch (Exception e) {
                    view.showError(true, "Request failed");
                }
            }

            @Override
            public void onFailure(Call<ApiResponse> call, Throwable t) {
                t.printStackTrace();
                view.showLoading(false);
            }
        });
    }


}
