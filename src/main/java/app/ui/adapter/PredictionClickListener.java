package app.ui.adapter;

import android.view.View;

import app.helpers.WantToContinueDialog;

/**
 * Handles a follow action on a birthday-fan row. When the session's guest flag equals "0" in any
 * case, it passes the adapter's listener the sports id, the row's profile id and name, the auth
 * token, the fixed value "1" and the row's follow layout. Other values show WantToContinueDialog
 * instead.
 */
public class PredictionClickListener implements View.OnClickListener {
    public final BirthdayFanAdapter parent;
    public final int position;
    public final BirthdayFanAdapter.FanViewHolder holder;

    public PredictionClickListener(BirthdayFanAdapter parent, int position, BirthdayFanAdapter.FanViewHolder holder) {
        this.parent = parent;
        this.position = position;
        this.holder = holder;
    }

    @Override
    public void onClick(View view) {
        // The session fields are read at click time, not at bind time.
        if (parent.application.sessionHelper.guest.equalsIgnoreCase("0")) {
            // The stored position must still be in range of parent.items when the row is clicked.
            parent.listener.bindItem(view, position, String.valueOf(parent.application.sessionHelper.sportsId), parent.items.get(position).getProfileId(), parent.application.sessionHelper.authToken, parent.items.get(position).getName(), "1", holder.followLayout);
        } else {
            new WantToContinueDialog(parent.context).show();
        }
    }
}
