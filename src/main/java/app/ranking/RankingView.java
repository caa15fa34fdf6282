/*
 * Lists the callbacks RankingPresenter uses for errors, progress, a country list, empty states and
 * a score string.
 */
package app.ranking;

import app.base2.ActionMarker;
import app.model.location.Country;

import java.util.ArrayList;

public interface RankingView extends ActionMarker {

    void showError(String message);

    void hideProgress();

    void showRanking(ArrayList<Country> matchDetail);

    void showEmpty();

    void showEmptyState();

    void showScore(String score);
}
