/*
 * Runs the user search request for the mention screen and reports back through MentionView. The
 * Retrofit call is enqueued asynchronously, and its callback hides progress, then passes either
 * the result list or an error message to the view. It also forwards adapter row clicks to the
 * view's onItemClick.
 */
package app.mention;

import android.view.View;

import app.api.ApiClient;
import app.api.ApiService;
import app.model.user.UserListResponse;
import f.h.a.item.ItemClickListener;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class MentionPresenter implements MentionPresenterContract, ItemClickListener {

    public MentionView view;

    public MentionPresenter(MentionView view) {
        this.view = view;
    }

    public void fetchSuggestions(String userId, String target, String query, String accessToken) {
        // A service instance is created from the shared Retrofit client on every search.
        ApiService apiService =
                ApiClient.getRetrofit().create(ApiService.class);

        Call<UserListResponse> taskCall = apiService.searchApi(userId, target, query, accessToken);
        taskCall.enqueue(new Callback<UserListResponse>() {
            @Override
            public void onResponse(Call<UserListResponse> call, Response<UserListResponse> response) {

                view.hideProgress();

                try {
                    // Only a body code of exactly "200" counts as success. A null body throws
                    // here, and the catch shows the exception's message.
                    if (response.body().getCode().equals("200")) {
                        view.setSuggestions(response.body().getResult());
                    } else {
                        view.showError(response.body().getMessage());
                    }
                } catch (Exception e) {
                    view.showError(e.getMessage());
                }
            }

            @Override
            public void onFailure(Call<UserListResponse> call, Throwable t) {
                // A network or conversion failure is logged and shown, and then the spinner is
                // hidden.
                t.printStackTrace();
                view.showError(t.getMessage());
                view.hideProgress();

            }

        });
    }

    @Override
    public void onItemClick2(View view, int position) {
        this.view.onItemClick(view, position);
    }
}
