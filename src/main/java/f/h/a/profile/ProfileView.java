/*
 * Screen contract that ProfilePresenter reports to: progress toggles, error text and result hooks,
 * such as tag or image ids, a profile with its post count, report dialogs, at most five followers,
 * and an uploaded picture's message and URL.
 */
package f.h.a.profile;

import android.app.AlertDialog;
import android.widget.LinearLayout;

import java.util.List;

import app.api.profile.UserProfile;
import f.h.c.follow.Follower;

public interface ProfileView {


    void showProgress();

    void hideProgress();

    void showFanStory(UserProfile profile, String postCount);

    public void showError(String message);

    public void showUploadResult(String message, String resultCode, String url) ;

    public void showImages(List<String> items, LinearLayout container);

    public void showTags(List<String> items, String tag);

    public void showEmptyState();

    void onSubmitSuccess();

    public void showSubmitted(String message, String url);

    void showReportList(String itemId, AlertDialog dialog);

    void showReportForm(String message, AlertDialog dialog);

    void hideEmptyState();

    void showRecentItems(List<Follower> items);

    void clearList();
}
