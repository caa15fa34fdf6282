package app.ui.adapter;

import android.view.View;

import app.api.challengelist.ChallengeEntry;
import app.challenge.received.ItemClickCallback;

public class ItemActionClickListener implements View.OnClickListener {
    public final ReceivedChallengesAdapter adapter;
    public final int position;

    public ItemActionClickListener(ReceivedChallengesAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        // Does nothing when no listener is set. The listener must implement ItemClickCallback, and
        // 1 is the action code passed with the entry.
        if (adapter.listener != null) {
            ChallengeEntry item = adapter.challenges.get(position);
            ((ItemClickCallback) adapter.listener).onItemClick(view, item, 1);
        }
    }
}
