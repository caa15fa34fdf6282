/*
 * Fetches quiz lists for a DetailView through two Retrofit endpoints that share one response type
 * and callback shape. loadDetail asks for the quizzes a user has played; submitDetail asks for the
 * list tied to a quizId and profileId. Both send page as a decimal string. On a body code of "200"
 * each hands the list and the same page to showDetail, and any other code shows the body's
 * message.
 */
package app.detail;

import app.api.ApiClient;
import app.api.ApiService;
import f.h.c.itemlist.ItemListResponse;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class DetailPresenter implements DetailModel {
    public DetailView view;

    public DetailPresenter(DetailView view) {
        this.view = view;
    }

    public void loadDetail(String userId, String authToken, int page) {
        ApiService apiService = ApiClient.getRetrofit().create(ApiService.class);
        Call<ItemListResponse> historyCall = apiService.getUserPlayedQuizzes(userId, authToken, String.valueOf(page));
        historyCall.enqueue(new Callback<ItemListResponse>() {
            @Override
            public void onResponse(Call<ItemListResponse> call, Response<ItemListResponse> response) {
                if (view == null) return;
                // Hidden before the body is checked, so a success, an error code and an unreadable
                // body all clear it.
                view.hideLoading();
                try {
                    if (response.body().getCode().equals("200")) {
                        view.showDetail(response.body().getList(), page);
                    } else {
                        view.showError(response.body().getMessage());
                    }
                } catch (Exception exception) {
                    // A body that cannot be read, such as a null one for a non-2xx status,
                    // surfaces as the exception's message.
                    view.showError(exception.getMessage());
                }
            }

            @Override
            public void onFailure(Call<ItemListResponse> call, Throwable t) {
                if (view == null) return;
                t.printStackTrace();
                // On failure the error is shown before loading is hidden, the reverse of the
                // response path.
                view.showError(t.getMessage());
                view.hideLoading();
            }
        });
    }

    public void submitDetail(String userId, String authToken, String quizId, String profileId, int page) {
        ApiService apiService = ApiClient.getRetrofit().create(ApiService.class);
        // Scoped by quizId and profileId. Results land in the same showDetail as loadDetail's, so
        // the view cannot tell the two sources apart.
        Call<ItemListResponse> quizCall = apiService.getQuizList(userId, authToken, quizId, profileId, String.valueOf(page));
        quizCall.enqueue(new Callback<ItemListResponse>() {
            @Override
            public void onResponse(Call<ItemListResponse> call, Response<ItemListResponse> response) {
                if (view == null) return;
                view.hideLoading();
                try {
                    if (response.body().getCode().equals("200")) {
                        view.showDetail(response.body().getList(), page);
                    } else {
                        view.showError(response.body().getMessage());
                    }
                } catch (Exception exception) {
                    view.showError(exception.getMessage());
                }
            }

            @Override
            public void onFailure(Call<ItemListResponse> call, Throwable t) {
                if (view == null) return;
                t.printStackTrace();
                view.showError(t.getMessage());
                view.hideLoading();
            }
        });
    }
}
