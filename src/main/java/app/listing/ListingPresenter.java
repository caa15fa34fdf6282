/*
 * Drives a list screen over the network: loadItems fetches users for a given position and bindItem
 * posts a follow request, each through an asynchronous Retrofit call whose callback reports to the
 * shared view field. Every callback first returns if view is null, so clearing that field drops
 * late results. Otherwise it hides progress and sends a body code of "200" to a show method, while
 * any other code or thrown exception goes to showError.
 */
package app.listing;

import android.view.View;
import android.widget.LinearLayout;

import app.api.ApiClient;
import app.api.ApiService;
import app.data.api.users.PagedUsersResponse;
import app.ranking.view.MediaBinder;
import app.api.profile.ProfileResponse;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ListingPresenter implements ListingContract,MediaBinder
{
    /**
     * Public and mutable, and every callback reads it when the callback runs rather than when the
     * request starts, so setting it to null after a request keeps that request's result off the
     * screen.
     */
    public  ListingView view;

    public ListingPresenter(ListingView view) {
        this.view = view;
    }


    /**
     * position is sent to the server as its decimal string (2 becomes "2") and is also passed back
     * unchanged to showItems, so the view can place the result.
     */
    public void loadItems(String token, String userId, String type, String sportId, String id,int position)
    {

        ApiClient.getRetrofit().create(ApiService.class).getInterests
                (token,userId,type,sportId,id,String.valueOf(position)).enqueue(new Callback<PagedUsersResponse>()
        {
            @Override
            public void onResponse(Call<PagedUsersResponse> call, Response<PagedUsersResponse> response)
            {
                if (view == null) return;
                view.hideProgress();
                try
                {
                    // The success test compares the body's code string to "200". If body() or
                    // getCode() is null, the dereference throws and the catch reports that
                    // exception's message instead.
                    if (response.body().getCode().equals("200")) {
                        view.showItems(response.body().getResult(),position);
                    } else {
                        view.showError(response.body().getMessage());
                    }
                } catch (Exception e) {
                    view.showError(e.getMessage());
                }
            }

            @Override
            public void onFailure(Call<PagedUsersResponse> call, Throwable t)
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
        ApiClient.getRetrofit().create(ApiService.class).addFollowing
                (token,userId,followingId,sportId,id).enqueue(new Callback<ProfileResponse>()
        {
            @Override
            public void onResponse(Call<ProfileResponse> call, Response<ProfileResponse> response)
            {
                if (view == null) return;
                try
                {

                    view.hideProgress();
                    if (response.body().getCode().equals("200")) {
                        // On success the returned following ids go to showOptions together with
                        // the caller's layout, so that layout can be redrawn with the new follow
                        // state.
                        view.showOptions(response.body().getFollowingIds(),layout);
                    } else {
                        view.showError(response.body().getMessage());
                    }
                } catch (Exception e) {
                    view.hideProgress();
                    view.showError(e.getMessage());
                }
            }

            @Override
            public void onFailure(Call<ProfileResponse> call, Throwable t)
            {
                if (view == null) return;
                t.printStackTrace();
                view.showError(t.getMessage());
                view.hideProgress();
            }
        });
    }
}
