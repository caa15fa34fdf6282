/*
 * Handles a tap on a notification row: it hands the view and the row position to the follow
 * presenter's view, then marks the row as activated.
 */
package app.ui.adapter;

import android.view.View;

import app.follow.FollowPresenter;

public class ActivatingClickListener implements View.OnClickListener {

    public final NotificationAdapter adapter;
    public final int position;
    public final NotificationAdapter.NotificationHolder holder;

    public ActivatingClickListener(NotificationAdapter adapter, int position, NotificationAdapter.NotificationHolder holder) {
        this.adapter = adapter;
        this.position = position;
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        ((FollowPresenter) adapter.listener).view.onItemClick(v, position);
        holder.itemView.setActivated(true);
    }
}
