package app.login.facebook;

import app.api.ApiClient;
import app.api.ApiService;
import app.api.profile.ProfileResponse;

import n.d_2;
import n.f_2;
import n.x;

public class LoginPresenter implements  LoginContract
{
    public  LoginView view;

    public LoginPresenter(LoginView view)
    {
        this.view = view;
    }
    public void register(String email, String name, String id, String photoUrl, String deviceToken)
    {
        ApiClient.getRetrofit().a(ApiService.class).loginWithSocial(email,name,id,photoUrl,deviceToken).a(new f_2<ProfileResponse>() {
            @Override
            public void a(d_2<ProfileResponse> call, x<ProfileResponse> response) {
                try {

                    view.hideProgress();
                    if (response.b.getCode().equals("200")) {

                        view.showDetails(response.b.getUser(), response.b.getFollowingList());


                    } else {
                        view.showError(response.b.getMessage());
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                    view.showError("Login failed");
                }
            }

            @Override
            public void a(d_2<ProfileResponse> call, Throwable t) {
                t.printStackTrace();
                view.hideProgress();
            }
        });
    }


    }
