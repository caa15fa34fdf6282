/*
 * Callbacks a presenter uses to drive an upload screen: loader and empty state, link-preview and
 * profile results, error and success messages, binding and clicks for item views, refresh, and
 * dialog dismissal.
 */
package app.media.upload;

import android.view.View;

import app.api.preview.LinkPreview;
import app.api.profile.UserProfile;

import java.util.List;

public interface UploadView{

    void showEmptyState();

    void hideLoader();

    void showResult(LinkPreview preview, String url);

    void showError(String message);

    void showItems(List<UserProfile> results);

    void bindView(View view, int pos);

    void bindViewWithText(View view, int pos, String displayTerm);

    void showSuccess(String message);

    void refresh();

    void onViewClick(View view, int pos);

    void dismissDialog();
}
