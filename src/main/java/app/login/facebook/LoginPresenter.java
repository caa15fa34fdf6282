/*
 * Sends social login details to the backend and passes the outcome to a LoginView. register
 * enqueues a Retrofit call. A body code of "200" sends the user profile and following list to
 * showDetails, and any other code shows the server message. An exception shows the fixed text
 * "Login failed", while a network failure only hides progress.
 */
package app.login.facebook;

import app.api.ApiClient;
import app.api.ApiService;
import app.api.profile.ProfileResponse;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class LoginPresenter implements  LoginContract
{
    public  LoginView view;

    public LoginPresenter(LoginView view)
    {
        this.view = view;
    }
    public void register(String email, String name, String id, String photoUrl, String deviceToken)
    {
        ApiClient.getRetrofit().create(ApiService.class).loginWithSocial(email,name,id,photoUrl,deviceToken).enqueue(new Callback<ProfileResponse>() {
            @Override
            public void onResponse(Call<ProfileResponse> call, Response<ProfileResponse> response) {
                try {

                    // Progress is hidden before the body is read, so the catch path needs no
                    // separate hide.
                    view.hideProgress();
                    if (response.body().getCode().equals("200")) {

                        view.showDetails(response.body().getUser(), response.body().getFollowingList());


                    } else {
                        view.showError(response.body().getMessage());
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                    view.showError("Login failed");
                }
            }

            @Override
            public void onFailure(Call<ProfileResponse> call, Throwable t) {
                t.printStackTrace();
                view.hideProgress();
            }
        });
    }


    }
