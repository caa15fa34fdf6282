package app.live;

import app.base2.ActionMarker;
import app.model.contest.Contest;

import java.util.List;

/**
 * Callbacks that LiveMatchPresenter invokes when its requests finish.
 */
public interface LiveMatchView extends ActionMarker {
    void onFetchSuccess();

    void showError(String error);

    void hideProgress();

    /**
     * page is the page number that was requested for this list.
     */
    void showQuizzes(List<Contest> list, int page);
}
