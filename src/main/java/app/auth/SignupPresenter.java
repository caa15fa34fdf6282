/*
 * Sends two password values to the deleteAccount endpoint and reports the outcome on an attached
 * SignupView; attachView must run first. An empty pass is rejected locally: the resource error is
 * shown and the status and text errors are hidden. Otherwise the resource error is hidden and the
 * request is enqueued.
 */
package app.auth;

import app.api.ApiClient;
import app.api.ApiResponse;
import app.api.ApiService;
import app.profile.base.View2;

import com.dalvavex.R;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SignupPresenter implements SignupContract {

    public SignupView view;

    @Override
    public void attachView(View2 view) {
        this.view = (SignupView) view;
    }

    /**
     * Argument order differs between signature and call: confirmPass comes first here but is sent
     * after pass.
     */
    public void submitPassword(String token, String id, String confirmPass, String pass) {

        if (pass.isEmpty()) {
            view.showErrorResource(true, R.string.pass_no_empty);
            view.showStatus(false, "");
            view.showErrorText(false, "");
        } else {
            view.showErrorResource(false, R.string.pass_no_empty);

            ApiService apiService = ApiClient.getRetrofit().create(ApiService.class);
            view.setLoading(true);
            apiService.deleteAccount(token, id, pass, confirmPass).enqueue(new Callback<ApiResponse>() {
                @Override
                public void onResponse(Call<ApiResponse> call, Response<ApiResponse> response) {
                    view.setLoading(false);
                    try {
                        // On "200" the text error is hidden and the server message is shown as
                        // status. On other codes only the error text is updated, so an earlier
                        // status stays.
                        if (response.body().getCode().equals("200")) {
                            view.showErrorText(false, "");
                            view.showStatus(true, response.body().getMessage());

                        } else {
                            String status = response.body().getMessage();
                            view.showErrorText(true, status);
                        }
                    } catch (Exception e) {
                        view.showStatus(false, "");
                        view.showErrorText(true, e.getMessage());
                    }
                }

                @Override
                public void onFailure(Call<ApiResponse> call, Throwable t) {
                    t.printStackTrace();
                    view.showStatus(false, "");
                    view.showErrorText(true, t.getMessage());
                    view.setLoading(false);
                }
            });
        }
    }

}
