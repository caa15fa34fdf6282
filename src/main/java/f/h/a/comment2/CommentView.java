/*
 * Callbacks through which CommentPresenter reports finished requests, errors, a page of fans, and
 * following ids paired with a likes layout.
 */
package f.h.a.comment2;

import android.widget.LinearLayout;

import f.h.c.follow.Follower;
import app.base2.ActionMarker;

import java.util.List;

public interface CommentView extends ActionMarker {
    void hideProgress();

    void clearComments();

    void showReplies(List<Follower> fans, int page);

    void showError(String message);

    void showComments(List<String> followingIds,LinearLayout likes);
}
