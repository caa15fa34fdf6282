/*
 * Lists the callbacks DetailPresenter uses for errors, progress and a detail message.
 */
package app.media.detail;

import app.base2.ActionMarker;

public interface DetailView extends ActionMarker {

    void showError(String message);

    void showEmpty();

    void hideProgress();

    void showDetail(String message);
}
