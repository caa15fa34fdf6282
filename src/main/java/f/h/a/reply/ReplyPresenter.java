/*
 * Requests lists through getTopLeagues, getTopPlayers and getTopTeams and sends follow requests,
 * passing results to a ReplyView. The three list methods differ only in the ApiService call. Each
 * sends the int event as a string and, on code "200", hands getLeagues() to showReplies together
 * with that same event. Each callback returns early if view is null. Parse errors and network
 * failures reach showError, except in bindItem.
 */
package f.h.a.reply;

import android.view.View;
import android.widget.LinearLayout;

import app.api.ApiClient;
import app.api.ApiService;
import app.league.LeagueResponse;
import app.api.profile.ProfileResponse;
import app.ranking.view.MediaBinder;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ReplyPresenter implements ReplyBase, MediaBinder {

    /**
     * Public; clearing it makes every pending callback return without touching the UI.
     */
    public ReplyView view;

    public ReplyPresenter(ReplyView view) {
        this.view = view;
    }

    public void submitReply(String user, String text, String label, final int event) {
        Call<LeagueResponse> call = ApiClient.getRetrofit().create(ApiService.class)
                .getTopLeagues(user, text, label, String.valueOf(event));
        call.enqueue(new Callback<LeagueResponse>() {
            @Override
            public void onResponse(Call<LeagueResponse> call, Response<LeagueResponse> response) {
                if (view == null) return;
                view.hideLoading();

                try {
                    // A null body throws inside the try, and its message goes to showError after
                    // hideLoading has already run.
                    if (response.body().getCode().equals("200")) {
                        view.showReplies(response.body().getLeagues(), event);
                    } else {
                        view.showError(response.body().getMessage());
                    }
                } catch (Exception e) {
                    view.showError(e.getMessage());
                }
            }

            @Override
            public void onFailure(Call<LeagueResponse> call, Throwable t) {
                if (view == null) return;
                t.printStackTrace();
                // The error is shown before loading ends, the reverse of onResponse.
                view.showError(t.getMessage());
                view.hideLoading();
            }
        });
    }

    public void editReply(String user, String text, String label, final int event) {
        Call<LeagueResponse> call = ApiClient.getRetrofit().create(ApiService.class)
                .getTopPlayers(user, text, label, String.valueOf(event));
        call.enqueue(new Callback<LeagueResponse>() {
            @Override
            public void onResponse(Call<LeagueResponse> call, Response<LeagueResponse> response) {
                if (view == null) return;
                view.hideLoading();

                try {
                    if (response.body().getCode().equals("200")) {
                        view.showReplies(response.body().getLeagues(), event);
                    } else {
                        view.showError(response.body().getMessage());
                    }
                } catch (Exception e) {
                    view.showError(e.getMessage());
                }
            }

            @Override
            public void onFailure(Call<LeagueResponse> call, Throwable t) {
                if (view == null) return;
                t.printStackTrace();
                view.showError(t.getMessage());
                view.hideLoading();
            }
        });
    }

    public void deleteReply(String user, String text, String label, final int event) {
        Call<LeagueResponse> call = ApiClient.getRetrofit().create(ApiService.class)
                .getTopTeams(user, text, label, String.valueOf(event));
        call.enqueue(new Callback<LeagueResponse>() {
            @Override
            public void onResponse(Call<LeagueResponse> call, Response<LeagueResponse> response) {
                if (view == null) return;
                view.hideLoading();

                try {
                    if (response.body().getCode().equals("200")) {
                        view.showReplies(response.body().getLeagues(), event);
                    } else {
                        view.showError(response.body().getMessage());
                    }
                } catch (Exception e) {
                    view.showError(e.getMessage());
                }
            }

            @Override
            public void onFailure(Call<LeagueResponse> call, Throwable t) {
                if (view == null) return;
                t.printStackTrace();
                view.showError(t.getMessage());
                view.hideLoading();
            }
        });
    }

    @Override
    public void bindItem(View itemView, final int event, String currentUserId, String id, String token, String type, String param, final LinearLayout event2) {
        // Follow request through addFollowing; event2 is handed back untouched with the returned
        // following ids to showItems.
        Call<ProfileResponse> call = ApiClient.getRetrofit().create(ApiService.class).addFollowing(currentUserId, id, token, type, param);
        call.enqueue(new Callback<ProfileResponse>() {
            @Override
            public void onResponse(Call<ProfileResponse> call, Response<ProfileResponse> response) {
                if (view == null) return;
                view.hideLoading();

                try {
                    if (response.body().getCode().equals("200")) {
                        view.showItems(response.body().getFollowingIds(), event2);
                    } else {
                        view.showError(response.body().getMessage());
                    }
                } catch (Exception e) {

                }
            }

            @Override
            public void onFailure(Call<ProfileResponse> call, Throwable t) {
                // A failed follow request only logs and ends loading, after the null check; no
                // error text reaches the view.
                if (view == null) return;
                t.printStackTrace();
                view.hideLoading();
            }
        });
    }
}
