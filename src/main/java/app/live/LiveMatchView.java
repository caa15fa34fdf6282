/*
 * Callbacks the live presenter uses to report interest changes, quiz pages, errors and progress.
 */
package app.live;

import app.base2.ActionMarker;
import app.quiz.list.Quiz;

import java.util.List;

public interface LiveMatchView extends ActionMarker {
    void onFetchSuccess();

    void showError(String error);

    void hideProgress();

    void showQuizzes(List<Quiz> list, int page);
}
