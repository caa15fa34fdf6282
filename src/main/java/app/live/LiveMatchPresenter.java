/*
 * Sends the live-quiz requests through Retrofit and reports the results to the attached
 * LiveMatchView. fetchQuizzes posts an interest change and calls onFetchSuccess when the code is
 * "200". fetchQuizzesPage loads one page of live quizzes and passes the list to showQuizzes,
 * together with the page number it asked for. Both callbacks return at once when view is null,
 * which the fragment sets when its view is destroyed.
 */
package app.live;

import app.api.ApiClient;
import app.api.ApiService;
import f.h.c.itemlist.ItemListResponse;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class LiveMatchPresenter implements  LivePresenter {

    /**
     * Public so the fragment can clear it in onDestroyView; each callback reads it when the answer
     * arrives.
     */
    public LiveMatchView view;

    public LiveMatchPresenter(LiveMatchView view) {
        this.view = view;
    }

    /**
     * Sends addRemoveQuizInterest for quiz qzId with the isinterested value; the fragment passes
     * its sports id as uid.
     */
    public void fetchQuizzes(String uid, String accessToken, String qzId, String isinterested) {
        ApiClient.getRetrofit().create(ApiService.class).addRemoveQuizInterest(uid, accessToken, qzId, isinterested).enqueue(new Callback<ItemListResponse>() {

            @Override
            public void onResponse(Call<ItemListResponse> call, Response<ItemListResponse> response) {
                if (view == null) return;
                view.hideProgress();
                // A missing body or code throws inside the try and is reported with the exception
                // message; any code other than "200" reports the server's message.
                try {
                    if (response.body().getCode().equals("200")) {
                        view.onFetchSuccess();
                    } else
                        view.showError(response.body().getMessage());
                } catch (Exception e) {
                    view.showError(e.getMessage());
                }
            }

            @Override
            public void onFailure(Call<ItemListResponse> call, Throwable t) {
                if (view == null) return;
                t.printStackTrace();
                view.showError(t.getMessage());
                view.hideProgress();
            }
        });

    }

    public void fetchQuizzesPage(String uid, String accessToken, String searchQuery, String sortMode, int page) {

        ApiClient.getRetrofit().create(ApiService.class).getLiveQuiz(uid, accessToken, searchQuery, sortMode, String.valueOf(page)).enqueue(new Callback<ItemListResponse>() {

            @Override
            public void onResponse(Call<ItemListResponse> call, Response<ItemListResponse> response) {
                if (view == null) return;
                view.hideProgress();
                try {
                    if (response.body().getCode().equals("200")) {
                        // page is this call's own argument, so the view can tell a first page from
                        // later ones.
                        view.showQuizzes(response.body().getList(), page);
                    } else
                        view.showError(response.body().getMessage());
                } catch (Exception e) {
                    view.showError(e.getMessage());
                }
            }

            @Override
            public void onFailure(Call<ItemListResponse> call, Throwable t) {
                if (view == null) return;
                t.printStackTrace();
                view.showError(t.getMessage());
                view.hideProgress();
            }
        });

    }
}
