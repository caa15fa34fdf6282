package app.mention;

import android.view.View;

import app.api.profile.UserProfile;
import app.base2.ActionMarker;

import java.util.List;

/**
 * Callbacks the presenter uses to report search progress, results and errors, and to pass on the
 * position of a clicked suggestion row.
 */
public interface MentionView extends ActionMarker {
    void hideProgress();

    void showError(String message);

    void setSuggestions(List<UserProfile> result);

    void onItemClick(View view, int position);
}
