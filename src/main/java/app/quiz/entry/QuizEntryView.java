package app.quiz.entry;

import app.net.quiz.Tag;
import app.quiz2.QuizStats;

import java.util.List;

/**
 * The QuizEntryView Interface declares all the UI related methods and parameters.
 * It is used by the QuizEntryPresenter for bidirectional communication with UI Layer.
 */

public interface QuizEntryView {
    void showError(String message);
    void showEmptyState();

    /**
     * Receives the tag list from a successful submitDetails.
     */
    void showItems(List<Tag> tagList);

    void showDialog();

    void showProgress();

    void hideProgress();

    /**
     * Receives the stats from a successful verifyCode.
     */
    void showEntry(QuizStats stats);
}
