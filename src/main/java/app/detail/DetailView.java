package app.detail;

import java.util.List;

import app.base2.ActionMarker;
import app.model.contest.Contest;

/**
 * Contest list screen. showDetail receives each page together with its page number.
 */
public interface DetailView extends ActionMarker {
    void finish();

    void showDetail(List<Contest> list, int page);

    void hideLoading();

    void showError(String message);
}
