/*
 * Screen states a profile activity exposes to its binder: progress, error, empty, permission
 * denied, content and refresh.
 */
package app.auth;

import app.profile.base.View2;

public interface ProfileActivityView extends View2 {
    public void refreshData();

    public void showError();

    public void showEmptyState();

    public void showContent();

    public void showPermissionDenied();

    public void showProgress();
}
