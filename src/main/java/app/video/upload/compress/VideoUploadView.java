package app.video.upload.compress;

import app.base2.ActionMarker;

/**
 * View callbacks for video uploads. In the code here only onUploadStart (hides the upload layout), showSuccess and showError
 * are called.
 */
public interface VideoUploadView extends ActionMarker {
    void hideLoader();

    void showSuccess(String message);

    void showError(String messga);

    void onPause2();

    void onRetry();

    void onStop2();

    void onTimeout();

    void onUpdate();

    void showSearch();

    void showExplore();

    void showWaiting();

    void showTrimming();

    void showStarted();

    void showProgress();

    void showPermissionDenied();

    void showUploading();

    void showValidating();

    void showCompressing();

    void showPaused();

    void onDone();

    void showRetry();

    void showMenu();

    void onCancel();

    void onUploadStart();
}
