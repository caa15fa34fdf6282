package app.nearby;

import android.view.View;
import android.widget.LinearLayout;

import app.api.ApiClient;
import app.api.ApiService;
import app.ranking.view.MediaBinder;
import app.api.profile.ProfileResponse;

import n.d_2;
import n.f_2;
import n.x;

public class NearByPresenter implements NearByContract, MediaBinder
{

    public   NearByView view;

    public NearByPresenter(NearByView view) {
        this.view = view;
    }


    public void submitForm(String userId, String mToken, String lat, String lng)
    {
        ApiClient.getRetrofit().a(ApiService.class).addUserLocation
                (userId,mToken,lat,lng).a(new f_2<NearByResponse>()
        {
            @Override
            public void a(d_2<NearByResponse> call, x<NearByResponse> response)
            {
                view.hideProgress();
                try
                {
                    if (response.a.n == 200)
                    {
                        if (response.b.getCode().equals("200"))
                        {
                            // nothing to show on success
                        } else {
                            view.showError(response.b.getMessage());
                        }
                    } else {
                        view.showError(response.a.m);
                    }
                } catch (Exception e) {
                    view.showError(e.getMessage());
                }
            }

            @Override
            public void a(d_2<NearByResponse> call, Throwable t)
            {
                t.printStackTrace();
                view.showError(t.getMessage());
                view.hideProgress();
            }
        });
    }

    public void loadNearbyPlaces(String radius, String userId, String mToken, String lat, String lng)
    {
        ApiClient.getRetrofit().a(ApiService.class).getNearUsers
                (userId,mToken,lat,lng,radius).a(new f_2<NearByResponse>()
        {
            @Override
            public void a(d_2<NearByResponse> call, x<NearByResponse> response)
            {
                view.hideProgress();
                try
                {
                    if (response.a.n == 200)
                    {
                        if (response.b.getCode().equals("200"))
                        {
                            view.showNearby(radius,response.b.getList());
                        } else {
                            view.showError(response.b.getMessage());
                        }
                    } else {
                        view.showError(response.a.m);
                    }
                } catch (Exception e) {
                    view.showError(e.getMessage());
                }
            }

            @Override
            public void a(d_2<NearByResponse> call, Throwable t)
            {
                t.printStackTrace();
                view.showError(t.getMessage());
                view.hideProgress();
            }
        });
    }

    @Override
    public void bindItem(View v, int position, String token, String userId, String followingId, String sportId, String id, LinearLayout layout)
    {
        ApiClient.getRetrofit().a(ApiService.class).addFollowing
                (token,userId,followingId,sportId,id).a(new f_2<ProfileResponse>()
        {
            @Override
            public void a(d_2<ProfileResponse> call, x<ProfileResponse> response)
            {
                view.hideProgress();
                try
                {
                    if (response.b.getCode().equals("200")) {
                        view.showOptions(response.b.getFollowingIds(),layout);
                    } else {
                        view.showError(response.b.getMessage());
                    }
                } catch (Exception e) {
                    view.showError(e.getMessage());
                }
            }

            @Override
            public void a(d_2<ProfileResponse> call, Throwable t)
            {
                t.printStackTrace();
                view.showError(t.getMessage());
                view.hideProgress();
            }
        });
    }

}
