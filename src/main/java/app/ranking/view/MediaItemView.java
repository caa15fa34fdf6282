/*
 * Lists the callbacks MediaItemPresenter uses for errors, progress, following ids bound into a
 * layout, and a list of Follower entries with the rating.
 */
package app.ranking.view;

import android.widget.LinearLayout;

import app.base2.ActionMarker;
import f.h.c.follow.Follower;

import java.util.List;

public interface MediaItemView extends ActionMarker {

    void showError(String message);

    void showEmpty();

    void showMedia(List<String> mediaList, LinearLayout container);

    void hideProgress();

    void showRating(List<Follower> rankings, int rating);

}
