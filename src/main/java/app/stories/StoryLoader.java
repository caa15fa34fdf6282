package app.stories;

import app.api.ApiClient;
import app.api.ApiService;
import app.model.reward.RewardResponse;

import n.d_2;
import n.f_2;
import n.x;

public class StoryLoader implements StoryLoaderContract {

    public StoryLoadCallback listener;

    public StoryLoader(StoryLoadCallback listener) {
        this.listener = listener;
    }

    /**
     * Requests one page. The page goes out as decimal text, for example 3 becomes "3".
     */
    public void loadStories(String userId, final String key, final int page, String match) {
        final ApiService service = ApiClient.getRetrofit().a(ApiService.class);
        service.getCoinOffer(userId, key, String.valueOf(page), match).a(new f_2<RewardResponse>() {
            @Override
            public void a(d_2<RewardResponse> call, x<RewardResponse> response) {
                listener.hideLoading();
                try {
                    if (response.b.getCode().equals("200")) {
                        // The page is echoed back so the callback can tell which page these items
                        // belong to.
                        listener.showStories(response.b.getCoin(), page);
                    } else {
                        listener.showError(response.b.getMessage());
                    }
                } catch (Exception e) {
                    listener.showError(e.getMessage());
                }
            }

            // On network failure the error is shown first, then loading clears.
            @Override
            public void a(d_2<RewardResponse> call, Throwable e) {
                e.printStackTrace();
                listener.showError(e.getMessage());
                listener.hideLoading();
            }
        });
    }
}
