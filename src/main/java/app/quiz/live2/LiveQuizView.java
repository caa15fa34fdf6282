/*
 * Callbacks LiveQuizPresenter uses to deliver a page, an error or the end of loading.
 */
package app.quiz.live2;

import app.base2.ActionMarker;
import app.quiz.list.Quiz;

import java.util.List;

public interface LiveQuizView  extends ActionMarker {

    void showQuizzes(List<Quiz> quizResponses, int page);

    void hideLoading();

    void showError(String error);
}
