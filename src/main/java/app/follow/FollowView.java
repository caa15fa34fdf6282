/*
 * Callbacks a screen implements to receive FollowPresenter's results; the presenter calls every
 * method here except onItemClick.
 */
package app.follow;

import android.view.View;

import app.base2.ActionMarker;
import f.h.c.notification.Notification;

import java.util.List;

public interface FollowView extends ActionMarker {

    void onFollowChanged(int position);

    void showFollowers(List<Notification> notifications, int position);

    void onItemClick(View view, int position);

    void showError(String message);

    void hideProgress();

}
