/*
 * Requests one page of reward items over Retrofit and hands them to a StoryLoadCallback together
 * with the page number they belong to. Rejected codes, exceptions and network failures all end in
 * showError.
 */
package app.stories;

import app.api.ApiClient;
import app.api.ApiService;
import app.model.reward.RewardResponse;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class StoryLoader implements StoryLoaderContract {

    public StoryLoadCallback listener;

    public StoryLoader(StoryLoadCallback listener) {
        this.listener = listener;
    }

    public void loadStories(String userId, final String key, final int page, String match) {
        final ApiService service = ApiClient.getRetrofit().create(ApiService.class);
        // The page is sent as a string, e.g. 2 as "2", while the same int goes to showStories so
        // the receiver can tell pages apart.
        service.getCoinOffer(userId, key, String.valueOf(page), match).enqueue(new Callback<RewardResponse>() {
            @Override
            public void onResponse(Call<RewardResponse> call, Response<RewardResponse> response) {
                // listener is used without a null check, so it must stay set until the call
                // completes.
                listener.hideLoading();
                try {
                    if (response.body().getCode().equals("200")) {
                        listener.showStories(response.body().getCoin(), page);
                    } else {
                        listener.showError(response.body().getMessage());
                    }
                } catch (Exception e) {
                    listener.showError(e.getMessage());
                }
            }

            @Override
            public void onFailure(Call<RewardResponse> call, Throwable e) {
                e.printStackTrace();
                listener.showError(e.getMessage());
                // On failure the error is shown before loading is cleared.
                listener.hideLoading();
            }
        });
    }
}
