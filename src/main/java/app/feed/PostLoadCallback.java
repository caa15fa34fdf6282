/*
 * Receiver for PostLoader results: loading and error signals, quiz details, following ids with
 * their layout, and contest users.
 */
package app.feed;

import android.widget.LinearLayout;

import app.contest.ContestUser;
import app.quiz.list.Quiz;

import java.util.List;

public interface PostLoadCallback {
    void showError(String error);

    void hideLoading();

    void showData(Quiz quiz);

    void showItems(List<String> ids,LinearLayout layout);

    void showList(List<ContestUser> list);
}
