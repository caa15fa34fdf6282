/*
 * Sends the device location, fetches nearby users and posts follow requests through asynchronous
 * Retrofit calls, all reporting back through the shared view field. Each callback returns early
 * when view is null and otherwise hides progress. submitForm and loadNearbyPlaces check the HTTP
 * status before the body's own code, so a transport-level error shows the raw status message and
 * an application error shows the body's message. bindItem checks only the body code.
 */
package app.nearby;

import android.view.View;
import android.widget.LinearLayout;

import app.api.ApiClient;
import app.api.ApiService;
import app.ranking.view.MediaBinder;
import app.api.profile.ProfileResponse;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class NearByPresenter implements NearByContract, MediaBinder
{

    /**
     * Read each time a callback runs; clearing it discards any results that arrive afterward.
     */
    public   NearByView view;

    public NearByPresenter(NearByView view) {
        this.view = view;
    }


    /**
     * Success is signalled only by the absence of an error: a body code of "200" leaves the view
     * untouched apart from the hidden progress.
     */
    public void submitForm(String userId, String mToken, String lat, String lng)
    {
        ApiClient.getRetrofit().create(ApiService.class).addUserLocation
                (userId,mToken,lat,lng).enqueue(new Callback<NearByResponse>()
        {
            @Override
            public void onResponse(Call<NearByResponse> call, Response<NearByResponse> response)
            {
                if (view == null) return;
                view.hideProgress();
                try
                {
                    // raw().code() is the HTTP status. Any status other than exactly 200, even
                    // another 2xx, goes to the else branch and shows that status's reason message
                    // without reading the body.
                    if (response.raw().code() == 200)
                    {
                        if (response.body().getCode().equals("200"))
                        {
                            // nothing to show on success
                        } else {
                            view.showError(response.body().getMessage());
                        }
                    } else {
                        view.showError(response.raw().message());
                    }
                } catch (Exception e) {
                    view.showError(e.getMessage());
                }
            }

            @Override
            public void onFailure(Call<NearByResponse> call, Throwable t)
            {
                if (view == null) return;
                t.printStackTrace();
                view.showError(t.getMessage());
                view.hideProgress();
            }
        });
    }

    /**
     * radius is the first parameter here but is sent last to getNearUsers. It is also handed back
     * to showNearby with the list, so the view knows which radius the result belongs to.
     */
    public void loadNearbyPlaces(String radius, String userId, String mToken, String lat, String lng)
    {
        ApiClient.getRetrofit().create(ApiService.class).getNearUsers
                (userId,mToken,lat,lng,radius).enqueue(new Callback<NearByResponse>()
        {
            @Override
            public void onResponse(Call<NearByResponse> call, Response<NearByResponse> response)
            {
                if (view == null) return;
                view.hideProgress();
                try
                {
                    if (response.raw().code() == 200)
                    {
                        if (response.body().getCode().equals("200"))
                        {
                            view.showNearby(radius,response.body().getList());
                        } else {
                            view.showError(response.body().getMessage());
                        }
                    } else {
                        view.showError(response.raw().message());
                    }
                } catch (Exception e) {
                    view.showError(e.getMessage());
                }
            }

            @Override
            public void onFailure(Call<NearByResponse> call, Throwable t)
            {
                if (view == null) return;
                t.printStackTrace();
                view.showError(t.getMessage());
                view.hideProgress();
            }
        });
    }

    @Override
    public void bindItem(View v, int position, String token, String userId, String followingId, String sportId, String id, LinearLayout layout)
    {
        // Same follow flow as the listing screen: on body code "200" the returned following ids
        // are given to showOptions with the caller's layout so that row's options can be redrawn.
        ApiClient.getRetrofit().create(ApiService.class).addFollowing
                (token,userId,followingId,sportId,id).enqueue(new Callback<ProfileResponse>()
        {
            @Override
            public void onResponse(Call<ProfileResponse> call, Response<ProfileResponse> response)
            {
                if (view == null) return;
                view.hideProgress();
                try
                {
                    if (response.body().getCode().equals("200")) {
                        view.showOptions(response.body().getFollowingIds(),layout);
                    } else {
                        view.showError(response.body().getMessage());
                    }
                } catch (Exception e) {
                    view.showError(e.getMessage());
                }
            }

            @Override
            public void onFailure(Call<ProfileResponse> call, Throwable t)
            {
                // In the failure callbacks the error is shown before progress is hidden, the
                // reverse of the order in onResponse.
                if (view == null) return;
                t.printStackTrace();
                view.showError(t.getMessage());
                view.hideProgress();
            }
        });
    }

}
