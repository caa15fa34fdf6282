package app.detail;

import java.util.List;

import app.base2.ActionMarker;
import app.quiz.list.Quiz;

/**
 * Quiz list screen. showDetail receives each page together with its page number.
 */
public interface DetailView extends ActionMarker {
    void finish();

    void showDetail(List<Quiz> list, int page);

    void hideLoading();

    void showError(String message);
}
