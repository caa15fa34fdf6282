package app.quiz.live2;

import app.base2.ActionMarker;
import app.model.contest.Contest;

import java.util.List;

/**
 * Callbacks the live quiz presenter uses to update its screen.
 */
public interface LiveQuizView  extends ActionMarker {

    void showQuizzes(List<Contest> quizResponses, int page);

    void hideLoading();

    void showError(String error);
}
