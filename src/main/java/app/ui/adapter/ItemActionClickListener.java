package app.ui.adapter;

import android.view.View;

import app.api.challengelist.ChallengeEntry;

public class ItemActionClickListener implements View.OnClickListener {
    public final ReceivedChallengesAdapter adapter;
    public final int position;

    public ItemActionClickListener(ReceivedChallengesAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        // Does nothing when no listener is set. The listener gets the entry, and
        // 1 is the action code passed with the entry.
        if (adapter.listener != null) {
            ChallengeEntry item = adapter.challenges.get(position);
            adapter.listener.onClick(view, item, 1);
        }
    }
}
