/*
 * Sends two ApiService requests and reports the results to the MediaItemView. submitRating calls
 * getTopFans with the rating sent as text and, on "200", passes the returned fans and that same
 * rating to showRating. bindItem sends addFollowing and hands the returned following ids, with the
 * caller's container, to showMedia. Non-200 answers show the body's message, and failures print
 * the trace and hide progress.
 */
package app.ranking.view;

import android.view.View;
import android.widget.LinearLayout;

import app.api.ApiClient;
import app.api.ApiService;
import f.h.c.follow.FollowerList;
import app.api.profile.ProfileResponse;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class MediaItemPresenter implements MediaItemContract, MediaBinder {

    public MediaItemView view;

    public MediaItemPresenter(MediaItemView view) {
        this.view = view;
    }

    public void submitRating(String typeId, String userId, String matchId, String id, final int rating) {
        ApiClient.getRetrofit().create(ApiService.class).getTopFans(typeId, userId, matchId, id, String.valueOf(rating)).enqueue(new Callback<FollowerList>() {
            @Override
            public void onResponse(Call<FollowerList> call, Response<FollowerList> response) {
                try {
                    // There is no null check on view before this call. A null view throws inside
                    // the try, and the exception is discarded.
                    view.hideProgress();
                    if(response.body().getCode().equals("200")) {
                        view.showRating(response.body().getFans(), rating);
                    } else {
                        view.showError(response.body().getMessage());
                    }
                } catch (Exception ignored) { }
            }

            @Override
            public void onFailure(Call<FollowerList> call, Throwable t) {
                // A failure skips all work on a null view and shows no error message.
                if (view == null) return;
                t.printStackTrace();
                view.hideProgress();
            }
        });
    }

    @Override
    public void bindItem(View itemView, final int id, String userId, String token, String typeId, String id_, String lang, final LinearLayout container) {
        // Only id_ goes to addFollowing. The container is passed unchanged to showMedia.
        ApiClient.getRetrofit().create(ApiService.class).addFollowing(userId, token, typeId, id_, lang).enqueue(new Callback<ProfileResponse>() {
            @Override
            public void onResponse(Call<ProfileResponse> call, Response<ProfileResponse> response) {
                try {
                    view.hideProgress();
                    if(response.body().getCode().equals("200")) {
                        view.showMedia(response.body().getFollowingIds(), container);
                    } else {
                        view.showError(response.body().getMessage());
                    }
                } catch (Exception ignored) { }
            }

            @Override
            public void onFailure(Call<ProfileResponse> call, Throwable t) {
                if (view == null) return;
                t.printStackTrace();
                view.hideProgress();
            }
        });
    }

}
