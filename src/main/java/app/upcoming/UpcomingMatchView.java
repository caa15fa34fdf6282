/*
 * Screen callbacks UpcomingMatchPresenter uses: match lists, date pages, errors, and hiding the
 * loading indicator.
 */
package app.upcoming;

import com.dalvavex.Api.LiveMatchResponse;
import com.dalvavex.Api.MatchDateModel;

import app.base2.ActionMarker;

import java.util.List;

public interface UpcomingMatchView extends ActionMarker {
    void showLiveMatches(List<LiveMatchResponse> matchList, int index);
    void showMatchDates(List<MatchDateModel> matchDates);
    void showError(String error);
    void hideLoading();
}
