/*
 * Receiver for QuizLoader results: loading state, errors, and question lists.
 */
package app.quiz;

import app.quiz.question.QuizQuestion;

import java.util.List;

public interface QuizCallback {
    void showError(String error);

    void hideLoading();

    void showQuizzes(List<QuizQuestion> quizzes);
}
