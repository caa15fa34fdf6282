/*
 * Click handler for one row of InterestsAdapter; it forwards the clicked view, its fixed position
 * and the user type of that row's first entry to the presenter's view.
 */
package app.ui.adapter;

import android.view.View;

import app.data.api.users.UserInfo;
import app.listing.CategoryPresenter;

public class ItemClickListener4 implements View.OnClickListener {
    public final InterestsAdapter holder;
    public final int position;

    public ItemClickListener4(InterestsAdapter holder, int position) {
        this.holder = holder;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        // Requires the listener to be a CategoryPresenter and the row's entry list to be
        // non-empty; otherwise a cast or index exception is thrown.
        String userType = ((UserInfo) holder.interests.get(position).getEntries().get(0)).getUserType();
        ((CategoryPresenter) holder.listener).view.onItemClick(v, position, userType);
    }

}
