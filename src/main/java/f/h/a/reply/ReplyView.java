package f.h.a.reply;

import android.widget.LinearLayout;

import app.league.League;

import java.util.List;

/**
 * Receives every ReplyPresenter result from inside a request callback.
 */
public interface ReplyView {

    void showReplies(List<League> users, int event);

    void showItems(List<String> users, LinearLayout event2);

    void showError(String error);

    void hideLoading();
}
