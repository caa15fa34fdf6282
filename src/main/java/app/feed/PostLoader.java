/*
 * Runs three Retrofit requests (quiz details, a contest leaderboard and a follow action) and
 * reports each result to the PostLoadCallback held in listener. Every response callback first
 * returns if listener is null. It then clears loading and passes on either the payload or an error
 * message. bindItem is the MediaBinder entry point, and it hands the caller's LinearLayout back
 * together with the returned following ids.
 */
package app.feed;

import android.view.View;
import android.widget.LinearLayout;

import app.api.ApiClient;
import app.api.ApiService;
import app.contest.ContestResponse;
import app.quiz.list.QuizResponse;
import app.ranking.view.MediaBinder;
import app.api.profile.ProfileResponse;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class PostLoader implements PostLoaderContract, MediaBinder {

    /**
     * Public and checked at the start of every callback, so setting it to null before a reply
     * arrives suppresses all callbacks for that request.
     */
    public PostLoadCallback listener;

    public PostLoader(PostLoadCallback listener) {
        this.listener = listener;
    }

    public void loadDetails(String key, String userId,String quiz) {
        ApiService service = ApiClient.getRetrofit().create(ApiService.class);
        // Arguments go out in userId, quiz, key order, not the order this method receives them.
        service.getQuizDetails(userId,quiz,key).enqueue(new Callback<QuizResponse>() {
            @Override
            public void onResponse(Call<QuizResponse> call, Response<QuizResponse> response) {
                if (listener == null) return;
                listener.hideLoading();
                try {
                    // A non-2xx reply leaves Retrofit's body() null, so that case falls into the
                    // catch and shows the exception's message.
                    if (response.body().getCode().equals("200")) {
                        listener.showData(response.body().getQuiz());
                    } else {
                        listener.showError(response.body().getMessage());
                    }
                }catch (Exception e){
                    listener.showError(e.getMessage());
                }
            }

            @Override
            public void onFailure(Call<QuizResponse> call, Throwable e) {
                if (listener == null) return;
                e.printStackTrace();
                listener.showError(e.getMessage());
                // The error is shown before loading is cleared, the reverse of the onResponse
                // order.
                listener.hideLoading();
            }
        });
    }

    public void loadFeed(String key, String userId, String contest, String match) {
        final ApiService service = ApiClient.getRetrofit().create(ApiService.class);
        service.getLeaderboard(userId,contest,key,match).enqueue(new Callback<ContestResponse>() {
            @Override
            public void onResponse(Call<ContestResponse> call, Response<ContestResponse> response) {
                if (listener == null) return;
                listener.hideLoading();
                try {
                    if (response.body().getCode().equals("200")) {
                        // Passes the users of the contest inside the body; a missing contest also
                        // ends in the catch and shows its exception message.
                        listener.showList(response.body().getContest().getUsers());
                    } else {
                        listener.showError(response.body().getMessage());
                    }
                }catch (Exception e){
                    listener.showError(e.getMessage());
                }
            }

            @Override
            public void onFailure(Call<ContestResponse> call, Throwable e) {
                if (listener == null) return;
                e.printStackTrace();
                listener.showError(e.getMessage());
                listener.hideLoading();
            }
        });
    }

    @Override
    public void bindItem(View view, int position, String key, String userId, String match,String contest,String status,LinearLayout layout) {
        final ApiService service = ApiClient.getRetrofit().create(ApiService.class);
        // The caller's layout is held in the closure and comes back in showItems with the returned
        // following ids.
        service.addFollowing(key,userId,match,contest,status).enqueue(new Callback<ProfileResponse>() {
            @Override
            public void onResponse(Call<ProfileResponse> call, Response<ProfileResponse> response) {
                if (listener == null) return;
                listener.hideLoading();
                // Unlike the other two requests, an exception here is swallowed and no showError
                // follows.
                try {
                    if (response.body().getCode().equals("200")) {
                        listener.showItems(response.body().getFollowingIds(),layout);
                    } else {
                        listener.showError(response.body().getMessage());
                    }
                }catch (Exception e){

                }
            }

            @Override
            public void onFailure(Call<ProfileResponse> call, Throwable e) {
                if (listener == null) return;
                e.printStackTrace();
                // A network failure here only clears loading; no error text reaches the listener.
                listener.hideLoading();
            }
        });
    }
}
