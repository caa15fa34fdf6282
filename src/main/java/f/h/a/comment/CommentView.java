/*
 * Callbacks CommentPresenter drives: a user list, an error text, the end of loading and forwarded
 * item clicks.
 */
package f.h.a.comment;

import android.view.View;

import app.api.profile.UserProfile;
import app.base2.ActionMarker;

import java.util.List;

public interface CommentView extends ActionMarker {

    void showComments(List<UserProfile> users);

    void showError(String error);

    void hideLoading();

    void onItemClick(View view, int event);
}
