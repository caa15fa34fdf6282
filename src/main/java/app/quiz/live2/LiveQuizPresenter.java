/*
 * Fetches one page of quizzes through getPastQuiz and reports to view. Code "200" sends the list
 * and the requested page to showQuizzes, and any other code sends the body's message to showError.
 * An exception while reading the answer, such as a missing body, also goes to showError.
 */
package app.quiz.live2;

import app.api.ApiClient;
import app.api.ApiService;
import f.h.c.itemlist.ItemListResponse;
import app.live.LivePresenter;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class LiveQuizPresenter implements LivePresenter {


    /**
     * The fragment sets this to null in onDestroyView, and every callback returns early then.
     */
    public LiveQuizView view;

    public LiveQuizPresenter(LiveQuizView view) {
        this.view = view;
    }

    public void loadLiveQuizzes(String sportsId, String token,String status,String pastId,final int page)
    {
        ApiClient.getRetrofit().create(ApiService.class).getPastQuiz(sportsId,token,status,pastId,String.valueOf(page)).enqueue(new Callback<ItemListResponse>() {
            @Override
            public void onResponse(Call<ItemListResponse> call, Response<ItemListResponse> response) {
                if (view == null) return;
                // On a response, hideLoading runs before the result is shown. On failure, it runs
                // after showError.
                view.hideLoading();
                try {
                    if (response.body().getCode().equals("200")) {
                        view.showQuizzes(response.body().getList(), page);
                    } else {
                        view.showError(response.body().getMessage());
                    }
                } catch (Exception e) {
                    view.showError(e.getMessage());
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
