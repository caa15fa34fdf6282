/*
 * Performs two Retrofit requests for a comment area and reports results to the CommentView given
 * at construction. bindItem sends addFollowing and gives the returned following ids to
 * showComments together with the caller's likes layout. fetchComments requests one page of
 * getTopAllFansRank and gives the fans to showReplies. Both hide progress first and show the
 * server message when the code is not "200". On a transport failure both log the error and hide
 * progress when a view is set.
 */
package f.h.a.comment2;

import android.view.View;
import android.widget.LinearLayout;

import app.api.ApiClient;
import app.api.ApiService;
import f.h.c.follow.FollowerList;
import app.api.profile.ProfileResponse;
import app.ranking.view.MediaBinder;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class CommentPresenter implements CommentLifecycle, MediaBinder {

    public CommentView view;


    public CommentPresenter(CommentView view) {
        this.view = view;
    }

    @Override
    public void bindItem(View holder, int position, String userId, String accessToken, String id, String type, String requestType, LinearLayout likes) {
        // Builds a service from the shared Retrofit instance and queues the call; of the
        // arguments, only the likes layout is carried into the callback.
        Call<ProfileResponse> rankCall = ApiClient.getRetrofit().create(ApiService.class).addFollowing(userId, accessToken, id, type, requestType);
        rankCall.enqueue(new Callback<ProfileResponse>() {
            @Override
            public void onResponse(Call<ProfileResponse> call, Response<ProfileResponse> response) {
                try {
                    // No null check comes first here, so a null view throws inside the try and the
                    // catch ends the callback.
                    view.hideProgress();
                    if (response.body().getCode().equals("200")) {
                        view.showComments(response.body().getFollowingIds(), likes);
                    } else {
                        view.showError(response.body().getMessage());
                    }
                } catch (Exception e) {
                }

            }

            @Override
            public void onFailure(Call<ProfileResponse> call, Throwable t) {
                if (view == null) return;
                t.printStackTrace();
                view.hideProgress();
            }
        });
    }

    public void fetchComments(String userId, String accessToken, String requestType, String id, final int page) {
        // The page goes out as text, so 2 becomes "2", and the same int is passed to showReplies
        // with the fans.
        Call<FollowerList> rankCall = ApiClient.getRetrofit().create(ApiService.class).getTopAllFansRank(userId, accessToken, requestType, id, String.valueOf(page));
        rankCall.enqueue(new Callback<FollowerList>() {
            @Override
            public void onResponse(Call<FollowerList> call, Response<FollowerList> response) {
                try {
                    view.hideProgress();
                    if (response.body().getCode().equals("200")) {
                        view.showReplies(response.body().getFans(),page);
                    } else {
                        view.showError(response.body().getMessage());
                    }

                } catch (Exception e) {

                }
            }

            @Override
            public void onFailure(Call<FollowerList> call, Throwable t) {
                if (view == null) return;
                t.printStackTrace();
                view.hideProgress();
            }
        });
    }

}
