/*
 * Screen callbacks for DetailPresenter: quiz and challenge results, leaderboard users, following
 * ids with their layout, errors and the end of loading.
 */
package f.h.a.detail;

import android.widget.LinearLayout;

import app.api.challenge.Challenge;
import app.contest.ContestUser;
import app.quiz3.QuizResponse;

import java.util.List;

public interface DetailView {

    void showDetail(QuizResponse quiz);

    void showResult(Challenge res);

    void finish();

    void reloadData();

    void showOptions(List<ContestUser> contestUserList);

    void showItems(List<String> users, LinearLayout event);

    void showError(String error);

    void hideLoading();
}
