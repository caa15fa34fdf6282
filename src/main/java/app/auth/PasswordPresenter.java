/*
 * Changes a password through the API and reports the outcome on an attached PasswordView, which
 * attachView must set before changePassword runs. The new password is first compared locally with
 * its confirmation, and only a match sends a request. The asynchronous callback then shows the
 * server message as a result on code "200", or as an error otherwise.
 */
package app.auth;

import app.api.ApiClient;
import app.api.ApiResponse;
import app.api.ApiService;
import app.profile.base.View2;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class PasswordPresenter implements PasswordContract {

    public PasswordView view;

    @Override
    public void attachView(View2 view) {
        this.view = (PasswordView) view;
    }

    public void changePassword(String token, String id, String old_pass, String new_pass, String match_pass) {

        // The comparison is exact and case-sensitive, and a null new_pass throws. The old password
        // is not checked locally.
        if (!new_pass.equals(match_pass)) {
            view.showError(true, "Password didn't match the new password");
        } else {
            ApiService apiService = ApiClient.getRetrofit().create(ApiService.class);
            view.setLoading(true);
            apiService.updatePassword(token, id, old_pass, new_pass).enqueue(new Callback<ApiResponse>() {
                @Override
                public void onResponse(Call<ApiResponse> call, Response<ApiResponse> response) {
                    view.setLoading(false);
                    try {
                        if (response.body().getCode().equals("200")) {
                            String message = response.body().getMessage();
                            view.showPasswordResult(message, true);
                        } else {
                            String message = response.body().getMessage();
                            view.showError(true, message);
                        }
                    } catch (Exception e) {
                        // On an exception or a transport failure, the result is cleared with an
                        // empty, unsuccessful message before the error is shown.
                        view.showPasswordResult("", false);
                        view.showError(true, e.getMessage());
                    }
                }

                @Override
                public void onFailure(Call<ApiResponse> call, Throwable t) {
                    t.printStackTrace();
                    view.showPasswordResult("", false);
                    view.showError(true, t.getMessage());
                    view.setLoading(false);
                }
            });
        }

    }

}
