/*
 * Wraps two ApiService calls in Retrofit callbacks that report to a single view. On a response,
 * each callback hides the loading view first. It then passes on the result for code "200", or else
 * sends the server's message or the exception's message to showError. On failure, the error is
 * shown before the loading view hides.
 */
package app.quiz.upcoming;

import app.api.ApiClient;
import app.api.ApiService;
import f.h.c.itemlist.ItemListResponse;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Loads the upcoming list and sends interest updates. Every result goes to view, unless the
 * view has been detached.
 */
public class UpcomingQuizPresenter implements UpcomingPresenterContract {

    /**
     * Set to null by the fragment in onDestroyView. Each callback then returns early and the
     * answer is dropped.
     */
    public UpcomingQuizView view;

    public UpcomingQuizPresenter(UpcomingQuizView view)
    {
        this.view=view;
    }

    /**
     * page is not sent to getUpcomingQuiz. It is only handed back to showQuizzes, which uses it to
     * pick refreshComplete or loadMoreComplete.
     */
    public void loadUpcomingQuizzes(String sportsId, String token, final int page)
    {
        ApiClient.getRetrofit()
                .create(ApiService.class)
                .getUpcomingQuiz(sportsId,token)
                .enqueue(new Callback<ItemListResponse>() {
                    @Override
                    public void onResponse(Call<ItemListResponse> call, Response<ItemListResponse> response) {
                        if (view == null) return;
                        view.hideLoading();
                        try {
                            // A missing body or code throws here and is reported through the catch
                            // below.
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

    /**
     * status is passed through as the adapter gave it. A "200" answer makes the view reload the
     * whole list instead of changing one row.
     */
    public void updateQuizStatus(String sportsId,String authToken,String quizId,String status)
    {
        ApiClient.getRetrofit()
                .create(ApiService.class)
                .addRemoveQuizInterest(sportsId,authToken,quizId,status)
                .enqueue(new Callback<ItemListResponse>() {
                    @Override
                    public void onResponse(Call<ItemListResponse> call, Response<ItemListResponse> response) {
                        if (view == null) return;
                        // The progress bar is shared with list loads, so this hides it even when a
                        // list load is still running.
                        view.hideLoading();
                        try {
                            if (response.body().getCode().equals("200")) {
                                view.refreshQuizzes();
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
