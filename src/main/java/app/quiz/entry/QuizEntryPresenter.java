/*
 * Drives the quiz entry screen through two Retrofit calls, one loading the user's game stats and
 * one sending an entry code, each reporting back to QuizEntryView. Both callbacks hide progress
 * before showing either the data or an error, while showing progress is left to the caller. A null
 * body or a non-"200" code becomes showError.
 */
package app.quiz.entry;

import app.api.ApiClient;
import app.api.ApiService;
import app.net.quiz.TagListResponse;
import app.quiz2.QuizResponse;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The QuizEntryPresenter is used to manipulate the Views and also to do operations on data.
 * It responsible for communicating with the backend layers using QuizEntryView Interface.
 */

public class QuizEntryPresenter implements QuizEntryPresenterContract {
    public QuizEntryView view;

    public QuizEntryPresenter(QuizEntryView view) {
        this.view = view;
    }

    /**
     * Calls getUserGameScreen with the quiz id and uuid and hands the returned stats to showEntry.
     */
    public void verifyCode(String quizId, String uuid) {

        ApiService service = ApiClient.getRetrofit().create(ApiService.class);
        Call<QuizResponse> call = service.getUserGameScreen(quizId, uuid);
        call.enqueue(new Callback<QuizResponse>() {
            @Override
            public void onResponse(Call<QuizResponse> call, Response<QuizResponse> response) {
                view.hideProgress();
                try {
                    if (response.body().getCode().equals("200")) {
                        view.showEntry(response.body().getList());
                    } else {
                        view.showError(response.body().getMessage());
                    }
                } catch (Exception e) {
                    view.showError(e.getMessage());
                }
            }

            @Override
            public void onFailure(Call<QuizResponse> call, Throwable t) {
                t.printStackTrace();
                view.showError(t.getMessage());
                view.hideProgress();
            }
        });

    }

    /**
     * Sends the quiz id, code, uuid and time through getPopularQuiz and passes the returned tag
     * list to showItems.
     */
    public void submitDetails(String quizId, String otp, String uuid, String time) {

        ApiService service = ApiClient.getRetrofit().create(ApiService.class);
        Call<TagListResponse> call = service.getPopularQuiz(quizId, otp, uuid, time);
        call.enqueue(new Callback<TagListResponse>() {
            @Override
            public void onResponse(Call<TagListResponse> call, Response<TagListResponse> response) {
                view.hideProgress();
                try {
                    if (response.body().getCode().equals("200")) {
                        view.showItems(response.body().getTagList());
                    } else {
                        view.showError(response.body().getMessage());
                    }
                } catch (Exception e) {
                    view.showError(e.getMessage());
                }
            }

            @Override
            public void onFailure(Call<TagListResponse> call, Throwable t) {
                t.printStackTrace();
                view.showError(t.getMessage());
                view.hideProgress();
            }
        });
    }
}
