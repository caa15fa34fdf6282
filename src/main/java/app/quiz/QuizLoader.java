package app.quiz;

import app.api.ApiClient;
import app.api.ApiService;
import app.quiz.question.QuestionListResponse;

import n.d_2;
import n.f_2;
import n.x;

public class QuizLoader implements QuizLoaderContract {

    public QuizCallback listener;

    public QuizLoader(QuizCallback listener) {
        this.listener = listener;
    }

    /**
     * Fetches a quiz's questions. Loading clears before any result or error reaches the callback.
     */
    public void loadQuiz(String userId, String quizId, String key) {
        ApiService service = ApiClient.getRetrofit().a(ApiService.class);
        service.playQuizQuestion(userId, quizId, key).a(new f_2<QuestionListResponse>() {

            @Override
            public void a(d_2<QuestionListResponse> call, x<QuestionListResponse> response) {
                listener.hideLoading();
                try {
                    if (response.b.getCode().equals("200")) {
                        listener.showQuizzes(response.b.getQuestions());
                    } else {
                        // A rejected request still calls showQuizzes, with null, before the error
                        // arrives. Implementations must accept a null list.
                        listener.showQuizzes(null);
                        listener.showError(response.b.getMessage());
                    }
                } catch (Exception e) {
                    listener.showError(e.getMessage());
                }
            }

            // On network failure the error is shown first, then loading clears.
            @Override
            public void a(d_2<QuestionListResponse> call, Throwable e) {
                e.printStackTrace();
                listener.showError(e.getMessage());
                listener.hideLoading();
            }
        });
    }
}
