/*
 * Fetches the questions of one quiz through Retrofit and reports to a QuizCallback. Loading is
 * cleared first. Then the questions arrive, or a null list is sent ahead of an error message.
 */
package app.quiz;

import app.api.ApiClient;
import app.api.ApiService;
import app.quiz.question.QuestionListResponse;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class QuizLoader implements QuizLoaderContract {

    public QuizCallback listener;

    public QuizLoader(QuizCallback listener) {
        this.listener = listener;
    }

    public void loadQuiz(String userId, String quizId, String key) {
        ApiService service = ApiClient.getRetrofit().create(ApiService.class);
        service.playQuizQuestion(userId, quizId, key).enqueue(new Callback<QuestionListResponse>() {

            @Override
            public void onResponse(Call<QuestionListResponse> call, Response<QuestionListResponse> response) {
                // listener is used without a null check, so it must stay set until the reply or
                // failure arrives.
                listener.hideLoading();
                try {
                    if (response.body().getCode().equals("200")) {
                        listener.showQuizzes(response.body().getQuestions());
                    } else {
                        // Receivers must accept a null list, which comes before the error when the
                        // code is not "200".
                        listener.showQuizzes(null);
                        listener.showError(response.body().getMessage());
                    }
                } catch (Exception e) {
                    // Reached when, for example, a non-2xx reply leaves body() null; the
                    // exception's message is shown.
                    listener.showError(e.getMessage());
                }
            }

            @Override
            public void onFailure(Call<QuestionListResponse> call, Throwable e) {
                e.printStackTrace();
                listener.showError(e.getMessage());
                listener.hideLoading();
            }
        });
    }
}
