/*
 * Screen side of the upcoming list: results, errors, end of loading, and a reload after an
 * interest change.
 */
package app.quiz.upcoming;

import app.base2.ActionMarker;
import app.quiz.list.Quiz;

import java.util.List;

public interface UpcomingQuizView extends ActionMarker {

    void showQuizzes(List<Quiz> quizResponses, int page);

    void hideLoading();

    void showError(String error);

    void refreshQuizzes();
}
