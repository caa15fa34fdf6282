/*
 * Loads, redeems and updates rewards over Retrofit, relaying each outcome to a RewardsView, and
 * forwards item binding to that same view. Each request method creates the ApiService afresh from
 * ApiClient and enqueues an asynchronous call. In onResponse it hides loading, then checks the
 * body's status string: "200" passes the data on, anything else shows the server message. Failures
 * print the stack trace, show the throwable's message, then hide loading.
 */
package app.rewards.ui;

import android.view.View;
import android.widget.LinearLayout;

import app.api.ApiClient;
import app.api.ApiService;
import app.model.team.TeamListResponse;
import app.api.profile.ProfileResponse;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class RewardsPresenter implements RewardsBase, RewardItemBinder {

    /**
     * Receives every result; it is set by the constructor and not reassigned in this class.
     */
    public RewardsView listener;

    public RewardsPresenter(RewardsView listener) {
        this.listener = listener;
    }

    /**
     * Calls getMultipleTags with the token and, on a "200" status, hands the SportTeam list to
     * showRewards.
     */
    public void loadRewards(String token) {
        ApiService apiInterface = ApiClient.getRetrofit().create(ApiService.class);

        apiInterface.getMultipleTags(token).enqueue(new Callback<TeamListResponse>() {
            @Override
            public void onResponse(Call<TeamListResponse> call, Response<TeamListResponse> response) {
                listener.hideLoading();
                // For a non-2xx HTTP reply Retrofit's body() returns null, so the chained calls
                // throw. The catch then reports the exception's message instead of a server
                // message, and nothing escapes the callback.
                try {
                    if (response.body().getStatus().equals("200")) {
                        listener.showRewards(response.body().getData());
                    } else {
                        listener.showError(response.body().getMessage());
                    }
                } catch (Exception e) {
                    listener.showError(e.getMessage());
                }
            }

            @Override
            public void onFailure(Call<TeamListResponse> call, Throwable t) {
                // Unlike onResponse, the error is shown before loading is hidden.
                t.printStackTrace();
                listener.showError(t.getMessage());
                listener.hideLoading();
            }
        });
    }


    /**
     * Calls createGuestUser with the token and reward id. A "200" status yields the profile data
     * and the products list together in showRedeemResult.
     */
    public void redeemReward(String token, String reward_id) {
        ApiService apiInterface = ApiClient.getRetrofit().create(ApiService.class);

        apiInterface.createGuestUser(token, reward_id).enqueue(new Callback<ProfileResponse>() {
            @Override
            public void onResponse(Call<ProfileResponse> call, Response<ProfileResponse> response) {
                listener.hideLoading();
                try {
                    if (response.body().getStatus().equals("200")) {
                        listener.showRedeemResult(response.body().getData(),response.body().getProducts());
                    } else {
                        listener.showError(response.body().getMessage());
                    }
                } catch (Exception e) {
                    listener.showError(e.getMessage());
                }
            }

            @Override
            public void onFailure(Call<ProfileResponse> call, Throwable t) {
                t.printStackTrace();
                listener.showError(t.getMessage());
                listener.hideLoading();
            }
        });
    }

    /**
     * Same flow as redeemReward, but through chooseFavSports, which also sends fav_team. Success
     * also reports through showRedeemResult, so the view cannot tell the two calls apart by
     * callback.
     */
    public void updateReward(String token, String reward_id, String fav_team) {
        ApiService apiInterface = ApiClient.getRetrofit().create(ApiService.class);

        apiInterface.chooseFavSports(token, reward_id, fav_team).enqueue(new Callback<ProfileResponse>() {
            @Override
            public void onResponse(Call<ProfileResponse> call, Response<ProfileResponse> response) {
                listener.hideLoading();
                try {
                    if (response.body().getStatus().equals("200")) {
                        listener.showRedeemResult(response.body().getData(),response.body().getProducts());
                    } else {
                        listener.showError(response.body().getMessage());
                    }
                } catch (Exception e) {
                    listener.showError(e.getMessage());
                }
            }

            @Override
            public void onFailure(Call<ProfileResponse> call, Throwable t) {
                t.printStackTrace();
                listener.showError(t.getMessage());
                listener.hideLoading();
            }
        });
    }


    /**
     * Satisfies RewardItemBinder by passing every argument straight to the view, so item layout is
     * done by the RewardsView implementation.
     */
    @Override
    public void bindItemView(View holder, int position, LinearLayout layout_items, LinearLayout layout_data) {
        listener.bindItemView(holder,position,layout_items,layout_data);
    }
}
