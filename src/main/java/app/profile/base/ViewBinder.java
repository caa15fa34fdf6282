package app.profile.base;

/**
 * A presenter that is handed its view through attachView.
 */
public interface ViewBinder {
    void attachView(View2 view);
}
